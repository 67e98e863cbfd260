package com.solvivik.smart.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.calverex.smart.panel.base.PanelJsHost;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.CloudStandIn;
import com.facebook.react.bridge.ReadableMap;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.MainScreen;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.SignedInHome;
import com.solvivik.smart.tuya.utils.DeviceUtils;
import com.solvivik.smart.view.CustomEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A Bluetooth device gets a Wi-Fi connection from its panel's "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class WifiSetUpTest {

    @Rule
    public final SignedInHome signedIn = new SignedInHome("wifi@example.com");

    /** The Wi-Fi entry from the menu: the network's name and password typed, then confirmed. */
    private static void enterWifi(Activity panel, String ssid, String password) {
        Screen.findText(panel, panel.getString(R.string.mf_device_cloud_connection)).performClick();
        Screen.waitFor(Duration.ofMillis(500));
        ((EditText) Screen.shown(panel, R.id.etWifi)).setText(ssid);
        ((CustomEditText) Screen.shown(panel, R.id.etPassword)).setText(password);
        Screen.shown(panel, R.id.btnConfig).performClick();
        Screen.waitFor(Duration.ofMillis(500));
    }

    /**
     * A Bluetooth and Wi-Fi kettle in the home, whose panel's menu offers the Wi-Fi entry; its
     * meta holds the given Wi-Fi state, or none when null.
     */
    private String addKettle(Boolean wifiEnable) {
        CloudStandIn.setPanelMoreMenuKeys("c_insert_device_cloud");
        DeviceBean kettle = new DeviceBean();
        kettle.setName("Kettle");
        kettle.setIsOnline(true);
        ProductBean product = new ProductBean();
        product.setCapability(ProductBean.CAPABILITY_BLUETOOTH | ProductBean.CAPABILITY_WIFI);
        kettle.setProductBean(product);
        if (wifiEnable != null) {
            kettle.getMeta().put("wifiEnable", wifiEnable);
        }
        return CloudStandIn.addDevice(signedIn.homeId(), kettle).getDevId();
    }

    /** The program's start, then the device's panel opened from the main screen. */
    private static Activity openPanel(String devId) throws Exception {
        MainActivity main = MainScreen.start();
        DeviceUtils.goPanel(main, devId, new Bundle());
        Screen.waitFor(Duration.ofMillis(100));
        return Robolectric.buildActivity(ThingRCTSmartPanelActivity.class,
                SignedInHome.started(main, ThingRCTSmartPanelActivity.class.getName())).setup().get();
    }

    @Test
    public void aBluetoothDeviceGetsWifiFromItsPanelsMoreMenu() throws Exception {
        String devId = addKettle(false);
        Activity panel = openPanel(devId);

        // no password: the app asks first; cancelling closes the entry and nothing is sent
        enterWifi(panel, "Home-5G", "");
        Screen.findText(panel, panel.getString(R.string.cancel)).performClick();
        Screen.waitFor(Duration.ofMillis(500));
        assertNull(Screen.shown(panel, R.id.btnConfig));

        enterWifi(panel, "Home-5G", "wifi-secret");
        Screen.until(() -> Screen.findText(panel, panel.getString(R.string.mf_nfc_config_success)) != null);
        assertEquals("Home-5G", CloudHomes.device(devId).getMeta().get("ssid"));
        // the panel's script hears that the device has Wi-Fi now
        PanelJsHost.Event event = PanelJsHost.current().getEmittedEvents().get(0);
        assertEquals("deviceWifiEnableStateChange", event.name);
        assertTrue(((ReadableMap) event.data).getBoolean("wifiEnable"));
    }

    @Test
    public void aBluetoothDeviceWithoutAKnownWifiStateOpensItsPanelWithoutTheWifiEntry() throws Exception {
        Activity panel = openPanel(addKettle(null));

        assertNotNull(Screen.findText(panel, "Kettle"));
        assertNull(Screen.findText(panel, panel.getString(R.string.mf_device_cloud_connection)));
    }
}
