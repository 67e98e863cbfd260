package com.solvivik.smart.device;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.device.bean.HgwBean;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Session;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.tuya.utils.DeviceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Steps of the device tests: accounts, homes and devices made on an earlier start (through the
 * device-cloud SDK), the program's start, and the device screens opened the way the app opens them.
 */
final class DeviceFlows {

    static final String PASSWORD = "secret123";

    private DeviceFlows() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        Screen.waitFor(Duration.ofMillis(300));
    }

    /** Lets the main thread run (fake clock) while the background threads and local servers work. */
    static void waitUntil(BooleanSupplier done, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Screen.waitFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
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
    static HomeBean home(String name) {
        return Session.home(name, -74.0, 40.7, "", "Living room");
    }

    /** A Wi-Fi plug paired earlier into the home. */
    static DeviceBean plug(long homeId, String name) {
        DeviceBean d = new DeviceBean();
        d.setName(name);
        d.setIsOnline(true);
        d.setDeviceCategory("cz");
        ProductBean p = new ProductBean();
        p.setCategory("cz");
        p.setCapability(ProductBean.CAPABILITY_WIFI);
        d.setProductBean(p);
        return CloudStandIn.addDevice(homeId, d);
    }

    /** A Zigbee + Wi-Fi gateway paired earlier into the home. */
    static DeviceBean gateway(long homeId, String name, boolean online) {
        DeviceBean d = new DeviceBean();
        d.setName(name);
        d.setIsOnline(online);
        d.setDeviceCategory("wg2");
        ProductBean p = new ProductBean();
        p.setCategory("wg2");
        p.setCapability(ProductBean.CAPABILITY_WIFI | ProductBean.CAPABILITY_ZIGBEE);
        d.setProductBean(p);
        return CloudStandIn.addDevice(homeId, d);
    }

    /** A Zigbee sensor paired earlier through a gateway. */
    static DeviceBean subDevice(long homeId, String name, String gwId) {
        DeviceBean d = new DeviceBean();
        d.setName(name);
        d.setIsOnline(true);
        d.setDeviceCategory("wsdcg");
        ProductBean p = new ProductBean();
        p.setCategory("wsdcg");
        p.setCapability(ProductBean.CAPABILITY_ZIGBEE);
        d.setProductBean(p);
        HgwBean hgw = new HgwBean();
        hgw.setGwId(gwId);
        d.setHgwBean(hgw);
        return CloudStandIn.addDevice(homeId, d);
    }

    /** The signed-in user shares devices of a home with another account (earlier, in the cloud). */
    static void share(long homeId, String email, String... devIds) {
        List<String> ids = new ArrayList<>();
        Collections.addAll(ids, devIds);
        ThingHomeSdk.getDeviceShareInstance().addShareWithHomeId(homeId, Session.COUNTRY_CODE, email, ids,
                new IThingResultCallback<SharedUserInfoBean>() {
                    @Override
                    public void onSuccess(SharedUserInfoBean result) {
                    }

                    @Override
                    public void onError(String code, String error) {
                        throw new IllegalStateException(code + ": " + error);
                    }
                });
        idle();
    }

    /**
     * The program's start with consent given; the home tab (MainActivity, another area) makes the
     * home the current one, as it does on every start.
     */
    static void start(HomeBean home) throws Exception {
        Launch.launcherWithConsent();
        TuyaApiManager.getInstance().setCurrentHome(CloudHomes.homeDetail(home.getHomeId()));
    }

    /** Opens a device's panel as the home tab's device list does. */
    static Activity openPanel(Activity from, DeviceBean device) {
        DeviceUtils.openDevicePanel(from, DeviceUtils.toBaseDeviceBeans(Collections.singletonList(device)).get(0));
        return next(com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity.class);
    }

    /** The activity the app started last of the given class, brought up as the system would. */
    static <A extends Activity> A next(Class<A> type) {
        A activity = Robolectric.buildActivity(type, started(type)).setup().get();
        idle();
        return activity;
    }

    /** The intent of the next started activity of the given class (others started before are passed over). */
    static Intent started(Class<? extends Activity> type) {
        Intent intent;
        List<String> others = new ArrayList<>();
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
            others.add(String.valueOf(intent.getComponent()));
        }
        fail("not started: " + type.getSimpleName() + ", started instead: " + others);
        return null;
    }

    static View find(Activity activity, String text) {
        View view = Screen.findText(activity, text);
        assertNotNull("on screen: " + text + " in " + Screen.texts(activity), view);
        return view;
    }

    /** Taps the view showing the text (a list row is tapped as a whole, as a finger would). */
    static void click(Activity activity, String text) {
        View view = find(activity, text);
        View target = view;
        // The nearest view that reacts to a tap: the text itself, a custom button around it, or
        // the list row it sits in.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View
                && !(target.getParent() instanceof RecyclerView)) {
            target = (View) target.getParent();
        }
        (target.hasOnClickListeners() || target.getParent() instanceof RecyclerView ? target : view).performClick();
        idle();
    }

    static void click(Activity activity, int textId) {
        click(activity, activity.getString(textId));
    }

    static boolean shows(Activity activity, String text) {
        return Screen.findText(activity, text) != null;
    }

    /** Types into the text field shown (in a dialog over the screen, or the screen's own). */
    static void type(Activity activity, String text) {
        EditText field = null;
        for (View root : Screen.windows(activity)) {
            EditText found = editText(root);
            if (found != null) {
                field = found;
            }
        }
        assertNotNull("a text field on screen", field);
        field.setText(text);
    }

    private static EditText editText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast (the app's toasts show their text in a custom view). */
    static String lastToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(com.solvivik.tuya.R.id.toast_text);
        return text != null ? String.valueOf(text.getText()) : ShadowToast.getTextOfLatestToast();
    }
}
