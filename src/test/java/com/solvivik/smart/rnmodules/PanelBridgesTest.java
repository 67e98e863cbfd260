/*
 * Checks the native modules a device panel's script gets. @Before adds an online plug to the
 * signed-in home. The test opens the plug's panel the way the device list does and builds the
 * panel activity from the started intent. PanelJsHost.current then exposes the script side: its
 * module names, the events emitted to it and callNative for requests. One run covers the whole
 * panel lifetime: events arrive while the panel is open, a request reaches the server, Wi-Fi
 * set-up opens over the panel, and after destroy no further event arrives.
 */
package com.solvivik.smart.rnmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.panel.base.PanelJsHost;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.MainScreen;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.SignedInHome;
import com.solvivik.smart.manager.EventManager;
import com.solvivik.smart.tuya.utils.DeviceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

/** The native modules the app gives the device panels' script: events, requests, Wi-Fi set-up. */
@RunWith(RobolectricTestRunner.class)
public class PanelBridgesTest {
    @Rule
    public final SignedInHome signedIn = new SignedInHome("panel@example.com");
    /**
     * The bean returned by CloudStandIn, carrying the devId the panel and the Wi-Fi call use.
     */
    private DeviceBean plug;

    @Before
    public void deviceInTheHome() {
        DeviceBean device = new DeviceBean();
        device.setName("Desk Plug");
        device.setProductId("plug-pid");
        device.setIsOnline(true);
        // Runs after the rule has signed in, so signedIn.homeId() already names the home.
        plug = CloudStandIn.addDevice(signedIn.homeId(), device);
    }

    @Test
    public void thePanelsScriptGetsTheAppsEventsRequestsAndWifiSetUp() throws Exception {
        MainActivity main = MainScreen.start();
        // the device's panel, as the device list opens it
        DeviceUtils.goPanel(main, plug.getDevId(), new Bundle());
        // goPanel only queues the panel's start, and the wait lets that start be recorded.
        Screen.waitFor(Duration.ofMillis(100));
        // The panel runs as a real activity built from the started intent, so its lifecycle can be
        // driven through panelScreen later.
        ActivityController<ThingRCTSmartPanelActivity> panelScreen = Robolectric.buildActivity(
                ThingRCTSmartPanelActivity.class, SignedInHome.started(main, ThingRCTSmartPanelActivity.class.getName())).setup();
        Activity panel = panelScreen.get();
        // Taken while the panel is open. The same reference is checked after destroy to see
        // whether events still arrive.
        PanelJsHost script = PanelJsHost.current();
        // The module names are used as the failure message, so a missing module shows what was
        // registered.
        assertTrue(script.getModuleNames().toString(), script.getModuleNames().containsAll(
                java.util.Arrays.asList("EventModule", "RequestCommentModule", "WifiConfigModule")));

        // an app event reaches the script while the panel is open
        EventManager.getInstance().postEvent("deviceWifiEnableStateChange", null);
        // Events reach the script asynchronously, so this polls until the first one arrives.
        Screen.until(() -> !script.getEmittedEvents().isEmpty());
        assertEquals("deviceWifiEnableStateChange", script.getEmittedEvents().get(0).name);

        // the script's request goes to the app's server
        PanelJsHost.Answer menus = script.callNative("RequestCommentModule", "request", "get",
                Constant.apiBaseUrl + "appVersion/menu/getAppMenuList", Collections.singletonMap("country", "US"));
        // callNative answers asynchronously: done marks completion, resolved marks success with
        // message as the error, and value holds the body.
        Screen.until(() -> menus.done);
        assertTrue(menus.message, menus.resolved);
        // A body starting with "{" shows that the server's JSON came back as a string.
        assertTrue(String.valueOf(menus.value).startsWith("{"));

        // the script asks for Wi-Fi set-up: the Wi-Fi entry opens over the panel
        script.callNative("WifiConfigModule", "connectWifi", plug.getDevId());
        // The help text is searched both as a view and among all texts on the panel, since the
        // Wi-Fi entry may not expose it as a separate view.
        Screen.until(() -> Screen.findText(panel, panel.getString(com.solvivik.smart.nfc.R.string.mf_nfc_wifi_setting_help)) != null
                || Screen.texts(panel).toString().contains(panel.getString(com.solvivik.smart.nfc.R.string.mf_nfc_wifi_setting_help)));

        // once the panel is gone, events stop
        panelScreen.pause().stop().destroy();
        EventManager.getInstance().postEvent("deviceWifiEnableStateChange", null);
        Screen.waitFor(Duration.ofMillis(100));
        // Still one event means the event posted after destroy never reached the script.
        assertEquals(1, script.getEmittedEvents().size());
        // The module list survives destroy, so it is the event path, not the registration, that is
        // cut.
        assertFalse(script.getModuleNames().isEmpty());
    }
}
