package com.solvivik.smart.host;

import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.base.BaseApplication;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Host part: a user who registered and signed in on an earlier start. The device-cloud SDK keeps
 * its session across starts; the stand-in keeps it in memory, so the host signs in before the
 * start.
 */
public final class Session {

    public static final String COUNTRY_CODE = "1";

    private Session() {
    }

    public static User signedIn(String email, String password) {
        try {
            Launch.newProcess();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        CloudStandIn.addAccount(COUNTRY_CODE, email, password);
        // the earlier start's consent is stored, so this process starts the way the app starts then
        SharedPreferenceUtil.getInstance().put(Constant.showPrivacy, true);
        BaseApplication.getInstance().initAppLogic();
        return signIn(email, password);
    }

    /** A home the signed-in user made on an earlier start, with its rooms, through the device-cloud SDK. */
    public static HomeBean home(String name, double longitude, double latitude, String city, String... rooms) {
        AtomicReference<HomeBean> made = new AtomicReference<>();
        ThingHomeSdk.getHomeManagerInstance().createHome(name, longitude, latitude, city, new ArrayList<>(Arrays.asList(rooms)),
                new IThingHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        made.set(bean);
                    }

                    @Override
                    public void onError(String code, String error) {
                        throw new IllegalStateException(code + ": " + error);
                    }
                });
        Screen.waitFor(Duration.ofMillis(100));
        return made.get();
    }

    /** Signs an account that exists in (as on an earlier start). */
    public static User signIn(String email, String password) {
        AtomicReference<User> signedIn = new AtomicReference<>();
        ThingHomeSdk.getUserInstance().loginWithEmail(COUNTRY_CODE, email, password, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                signedIn.set(user);
            }

            @Override
            public void onError(String code, String error) {
                throw new IllegalStateException(code + ": " + error);
            }
        });
        Screen.waitFor(Duration.ofMillis(100));
        return signedIn.get();
    }
}
