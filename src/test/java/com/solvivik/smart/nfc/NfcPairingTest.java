package com.solvivik.smart.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.manager.CacheDeviceManager;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** An NFC tag on a device: open its panel when it is in the home, else pair it over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class NfcPairingTest {

    private LocalBackend backend;
    private HomeBean home;

    @Before
    public void signedInWithHome() {
        backend = LocalBackend.start();
        Session.signedIn("nfc@example.com", "Secret123");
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
        home = made.get();
        // the phone's part: location allowed for Bluetooth scans, Bluetooth on
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void stop() {
        backend.close();
        CloudStandIn.reset();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The intent a phone gives the app for a tag whose record holds the device's link. */
    static Intent tag(String uuid, String pid) {
        String link = "miffynfc://device?uuid=" + uuid + "&pid=" + pid;
        NdefRecord record = new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "text/plain".getBytes(StandardCharsets.US_ASCII),
                new byte[0], link.getBytes(StandardCharsets.UTF_8));
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{new NdefMessage(record)});
    }

    static DeviceBean fryer(String uuid) {
        DeviceBean device = new DeviceBean();
        device.setName("Air Fryer");
        device.setUuid(uuid);
        device.setProductId("fryer-pid");
        device.setIsOnline(true);
        return device;
    }

    static ScanDeviceBean advert(String uuid, int deviceType) {
        ScanDeviceBean advert = new ScanDeviceBean();
        advert.setUuid(uuid);
        advert.setProductId("fryer-pid");
        advert.setMac("AA:BB:CC:00:11:22");
        advert.setDeviceType(deviceType);
        return advert;
    }

    private static void until(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Screen.waitFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The start, then the tag held to the phone: the launch screen passes it to the main screen. */
    private MainActivity touchTag(Intent tag) throws Exception {
        ActivityController<Activity> flash = Launch.launcher();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the start's own main screen
        }
        flash.newIntent(tag);
        Screen.waitFor(Duration.ofMillis(300));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screen.waitFor(Duration.ofSeconds(1));
        return main;
    }

    private static List<DeviceBean> homeDevices(long homeId) {
        List<DeviceBean> devices = ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId);
        return devices == null ? new ArrayList<>() : devices;
    }

    private static boolean inHome(long homeId, String uuid) {
        for (DeviceBean device : homeDevices(homeId)) {
            if (uuid.equals(device.getUuid())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tagOfANewDevicePairsItOverBluetoothAndOpensItsPanel() throws Exception {
        CloudStandIn.addFindableDevice(advert("fryer-uuid-1", 404), fryer("fryer-uuid-1"));

        MainActivity main = touchTag(tag("fryer-uuid-1", "fryer-pid"));
        // found by the scan, paired into the current home, then its panel opens
        until(() -> inHome(home.getHomeId(), "fryer-uuid-1"));
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("fryer-uuid-1", CacheDeviceManager.getInstance().getDevice().getUuid());
    }

    @Test
    public void tagOfADeviceInTheHomeOpensItsPanel() throws Exception {
        CloudStandIn.addDevice(home.getHomeId(), fryer("fryer-uuid-2"));

        MainActivity main = touchTag(tag("fryer-uuid-2", "fryer-pid"));
        Intent panel = shadowOf(main).getNextStartedActivity();
        if (panel == null) {
            panel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.err.println("DEBUGNFC panel=" + panel + " extras=" + (panel == null ? null : panel.getExtras()) + " devices=" + homeDevices(home.getHomeId()).size() + " texts=" + Screen.texts(main));
        assertNotNull("the device panel opens", panel);
        assertEquals("fryer-uuid-2", CacheDeviceManager.getInstance().getDevice().getUuid());
        assertTrue(Screen.findText(main, text(R.string.mf_nfc_pop_ble_connecting)) == null);
    }

    @Test
    public void noDeviceInReachShowsTheTimeoutAndOffersPairingHelp() throws Exception {
        MainActivity main = touchTag(tag("fryer-uuid-3", "fryer-pid"));
        until(() -> Screen.findText(main, text(R.string.mf_nfc_connect_ble_timeout)) != null);
        assertNotNull(Screen.findText(main, text(R.string.mf_nfc_connect_description)));
        assertTrue(!inHome(home.getHomeId(), "fryer-uuid-3"));
    }
}
