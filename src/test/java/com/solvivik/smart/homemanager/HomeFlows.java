package com.solvivik.smart.homemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.MemberWrapperBean;
import com.calverex.smart.interior.enums.BizParentTypeEnum;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.homemanager.activity.HomeMangerActivity;
import com.solvivik.smart.homemanager.activity.HomeSettingActivity;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Steps of the home-management tests: accounts and homes made on an earlier start (through the
 * device-cloud SDK), the program's start, and the screens opened the way the app opens them.
 */
final class HomeFlows {

    static final String PASSWORD = "secret123";

    private HomeFlows() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        Screen.waitFor(Duration.ofMillis(300));
    }

    /** An account that exists but is not signed in. */
    static void account(String email) {
        CloudStandIn.addAccount(Session.COUNTRY_CODE, email, PASSWORD);
    }

    /** Signs an existing account in (as on an earlier start). */
    static User signIn(String email) {
        return Session.signIn(email, PASSWORD);
    }

    /** A home the signed-in user made earlier. */
    static HomeBean home(String name, String... rooms) {
        return Session.home(name, -74.0, 40.7, "", rooms);
    }

    /** The signed-in user (owner or admin) adds an account to a home, joined at once or invited. */
    static MemberBean member(long homeId, String email, String name, boolean joined) {
        AtomicReference<MemberBean> member = new AtomicReference<>();
        ThingHomeSdk.getMemberInstance().addMember(new MemberWrapperBean.Builder().setHomeId(homeId)
                .setAccount(email).setCountryCode(Session.COUNTRY_CODE).setNickName(name).setRole(0)
                .setAutoAccept(joined).build(), new IThingDataCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean result) {
                member.set(result);
            }

            @Override
            public void onError(String code, String error) {
                throw new IllegalStateException(code + ": " + error);
            }
        });
        idle();
        return member.get();
    }

    /** A device bound to the home earlier, in the given room (0: in none). */
    static DeviceBean device(long homeId, String name, long roomId) {
        DeviceBean device = new DeviceBean();
        device.setName(name);
        device.setIsOnline(true);
        DeviceBean bound = CloudStandIn.addDevice(homeId, device);
        if (roomId != 0) {
            DeviceAndGroupInRoomBean entry = new DeviceAndGroupInRoomBean();
            entry.setId(bound.getDevId());
            entry.setType(BizParentTypeEnum.DEVICE.getType());
            ThingHomeSdk.newRoomInstance(roomId).sortDevInRoom(Collections.singletonList(entry), null);
            idle();
        }
        return bound;
    }

    /** The signed-in owner makes a member an admin. */
    static void makeAdmin(long memberId) {
        ThingHomeSdk.getMemberInstance().updateMemberRole(memberId, true, new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                throw new IllegalStateException(code + ": " + error);
            }
        });
        idle();
    }

    /** The program's start with consent given (earlier or now). */
    static void start() throws Exception {
        Launch.launcherWithConsent();
    }

    /** The program's start, and the main screen the launcher opens for the signed-in user. */
    static MainActivity mainScreen() throws Exception {
        start();
        return next(MainActivity.class);
    }

    /** Opens home management as the Mine tab and the home switcher do: by its route. */
    static HomeMangerActivity openHomeManager() {
        ARouter.getInstance().build("/homeManager/HomeManagerActivity").navigation();
        return next(HomeMangerActivity.class);
    }

    /** The activity the app started last of the given class, brought up as the system would. */
    static <A extends Activity> A next(Class<A> type) {
        return next(type, started(type));
    }

    /** Brings up the activity the given intent (taken with started) asks for. */
    static <A extends Activity> A next(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The intent of the next started activity of the given class (others started before are passed over). */
    static Intent started(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                idle();
                return intent;
            }
        }
        fail("not started: " + type.getSimpleName());
        return null;
    }

    /** Hands the result of a finished activity back to the one that started it for a result. */
    static void returnResult(Activity caller, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** The visible view showing the text, looked for in the topmost window first (a popup over the screen). */
    static View find(Activity activity, String text) {
        return Screen.findText(activity, text);
    }

    static void click(Activity activity, String text) {
        View view = find(activity, text);
        assertNotNull("no \"" + text + "\" on screen: " + Screen.texts(activity), view);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    static void clickId(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Clicks the view childId in the list row that shows the given text. */
    static void clickInRow(Activity activity, String rowText, int childId) {
        View view = find(activity, rowText);
        assertNotNull("no row \"" + rowText + "\" on screen: " + Screen.texts(activity), view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.findViewById(childId).performClick();
        idle();
    }

    /** Opens the settings of a home from the home list, as a user taps it. */
    static HomeSettingActivity openHomeSettings(String homeName) {
        HomeMangerActivity manager = openHomeManager();
        click(manager, homeName);
        return next(HomeSettingActivity.class);
    }

    static void click(Activity activity, int stringId) {
        click(activity, activity.getString(stringId));
    }

    static boolean shows(Activity activity, String text) {
        return Screen.findText(activity, text) != null;
    }

    /** Types into the input of the popup on screen and confirms it. */
    static void enterInPopup(Activity activity, String text) {
        List<View> windows = Screen.windows(activity);
        EditText input = findEditText(windows.get(windows.size() - 1));
        assertNotNull("no input popup", input);
        input.setText(text);
        click(activity, activity.getString(com.solvivik.tuya.R.string.Confirm));
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void assertShows(Activity activity, String text) {
        assertTrue("no \"" + text + "\" on screen: " + Screen.texts(activity), shows(activity, text));
    }

    static void assertGone(Activity activity, String text) {
        assertEquals("\"" + text + "\" still on screen", false, shows(activity, text));
    }
}
