package com.solvivik.smart.rnmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.panel.base.PanelJsHost;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Session;
import com.solvivik.smart.manager.EventManager;
import com.solvivik.smart.tuya.utils.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The native modules the app gives the device panels' script: events, requests, Wi-Fi set-up. */
@RunWith(RobolectricTestRunner.class)
public class PanelBridgesTest {
    private LocalBackend backend;
    private DeviceBean plug;

    @Before
    public void signedInWithDevice() {
        backend = LocalBackend.start();
        Session.signedIn("panel@example.com", "Secret123");
        AtomicReference<HomeBean> made = new AtomicReference<>();
        ThingHomeSdk.getHomeManagerInstance().createHome("Flat", 0, 0, "", new ArrayList<>(), new IThingHomeResultCallback() {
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
        DeviceBean device = new DeviceBean();
        device.setName("Desk Plug");
        device.setProductId("plug-pid");
        device.setIsOnline(true);
        plug = CloudStandIn.addDevice(made.get().getHomeId(), device);
    }

    @After
    public void stop() {
        backend.close();
        CloudStandIn.reset();
    }

    private static void until(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Screen.waitFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static Intent started(ContextWrapper from, String className) {
        Intent found = null;
        for (ContextWrapper context : new ContextWrapper[]{from, RuntimeEnvironment.getApplication()}) {
            for (Intent next; (next = shadowOf(context).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(className)) {
                    found = next;
                }
            }
        }
        assertNotNull("the app opened " + className, found);
        return found;
    }

    @Test
    public void thePanelsScriptGetsTheAppsEventsRequestsAndWifiSetUp() throws Exception {
        Launch.launcher();
        Screen.waitFor(Duration.ofMillis(300));
        Intent mainIntent = started(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        Screen.waitFor(Duration.ofSeconds(1));
        // the device's panel, as the device list opens it
        DeviceUtils.goPanel(main, plug.getDevId(), new Bundle());
        Screen.waitFor(Duration.ofMillis(100));
        ActivityController<ThingRCTSmartPanelActivity> panelScreen = Robolectric.buildActivity(
                ThingRCTSmartPanelActivity.class, started(main, ThingRCTSmartPanelActivity.class.getName())).setup();
        Activity panel = panelScreen.get();
        PanelJsHost script = PanelJsHost.current();
        assertTrue(script.getModuleNames().toString(), script.getModuleNames().containsAll(
                java.util.Arrays.asList("EventModule", "RequestCommentModule", "WifiConfigModule")));

        // an app event reaches the script while the panel is open
        EventManager.getInstance().postEvent("deviceWifiEnableStateChange", null);
        until(() -> !script.getEmittedEvents().isEmpty());
        assertEquals("deviceWifiEnableStateChange", script.getEmittedEvents().get(0).name);

        // the script's request goes to the app's server
        PanelJsHost.Answer menus = script.callNative("RequestCommentModule", "request", "get",
                Constant.apiBaseUrl + "appVersion/menu/getAppMenuList", Collections.singletonMap("country", "US"));
        until(() -> menus.done);
        assertTrue(menus.message, menus.resolved);
        assertTrue(String.valueOf(menus.value).startsWith("{"));

        // the script asks for Wi-Fi set-up: the Wi-Fi entry opens over the panel
        script.callNative("WifiConfigModule", "connectWifi", plug.getDevId());
        until(() -> Screen.findText(panel, panel.getString(com.solvivik.smart.nfc.R.string.mf_nfc_wifi_setting_help)) != null
                || Screen.texts(panel).toString().contains(panel.getString(com.solvivik.smart.nfc.R.string.mf_nfc_wifi_setting_help)));

        // once the panel is gone, events stop
        panelScreen.pause().stop().destroy();
        EventManager.getInstance().postEvent("deviceWifiEnableStateChange", null);
        Screen.waitFor(Duration.ofMillis(100));
        assertEquals(1, script.getEmittedEvents().size());
        assertFalse(script.getModuleNames().isEmpty());
    }
}
