/*
 * Drives NFC pairing from the tag to the result. A tag intent goes to the launch screen, which
 * must start MainActivity with it, and that MainActivity is then built and set up. The tests seed
 * CloudStandIn with bound devices, findable adverts or a pairing guide. They then watch for a
 * panel start, a home device list fetched through ThingHomeSdk, or texts on screen. tag, fryer and
 * advert are package-visible so NfcRulesTest builds the same devices. The SignedInHome rule
 * supplies the signed-in user and the homeId every check uses.
 */
package com.solvivik.smart.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.SignedInHome;

import org.junit.Before;
import org.junit.Rule;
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

/** An NFC tag on a device: open its panel when it is in the home, else pair it over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class NfcPairingTest {
    /**
     * SignedInHome.started compares started intents' component class names against this name to
     * find the device panel's start.
     */
    private static final String PANEL = ThingRCTSmartPanelActivity.class.getName();

    @Rule
    public final SignedInHome signedIn = new SignedInHome("nfc@example.com");
    /**
     * Set by touchTag and kept so that a later intent can be delivered to the same running main
     * screen through newIntent.
     */
    private ActivityController<MainActivity> mainScreen;

    @Before
    public void phoneReady() {
        // the phone's part: location allowed for Bluetooth scans, Bluetooth on
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the adapter off, the connecting popup shows its turn-Bluetooth-on step instead, as
        // NfcRulesTest shows, and the scan these tests wait for would not start.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    private static String text(int id) {
        // Resolves the id to the text the app itself shows, so a screen lookup matches whatever
        // locale the resources resolve to.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The intent a phone gives the app for a tag whose record holds the device's link. */
    static Intent tag(String uuid, String pid) {
        // Carries the uuid and pid as query parameters. NfcRulesTest shows that a link without pid
        // is still read, with pid passed as null.
        String link = "miffynfc://device?uuid=" + uuid + "&pid=" + pid;
        // A MIME record of type text/plain with an empty id and the link as its UTF-8 payload.
        // NfcRulesTest shows that text and URI records are skipped and only this form is read.
        NdefRecord record = new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "text/plain".getBytes(StandardCharsets.US_ASCII),
                new byte[0], link.getBytes(StandardCharsets.UTF_8));
        // NDEF_DISCOVERED with the messages extra is what the reader accepts. An ACTION_VIEW
        // intent with the same record is ignored.
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{new NdefMessage(record)});
    }

    /**
     * The name "Air Fryer" is what inHome searches for. The product id equals the advert's and the
     * tag's pid.
     */
    static DeviceBean fryer(String uuid) {
        DeviceBean device = new DeviceBean();
        device.setName("Air Fryer");
        device.setUuid(uuid);
        device.setProductId("fryer-pid");
        device.setIsOnline(true);
        return device;
    }

    /**
     * The uuid is what ties a scan result to the tag's uuid. The device type is left to callers:
     * 404 in most tests, 0 for the Wi-Fi case in NfcRulesTest.
     */
    static ScanDeviceBean advert(String uuid, int deviceType) {
        ScanDeviceBean advert = new ScanDeviceBean();
        advert.setUuid(uuid);
        advert.setProductId("fryer-pid");
        advert.setMac("AA:BB:CC:00:11:22");
        advert.setDeviceType(deviceType);
        return advert;
    }

    /** The start, then the tag held to the phone: the launch screen passes it to the main screen. */
    private MainActivity touchTag(Intent tag) throws Exception {
        // Starts the app as the launcher does, so the launch screen is running before the tag
        // arrives.
        ActivityController<Activity> flash = Launch.launcher();
        // Each call pops one queued start, and the empty body just repeats until none is left.
        // This clears the main screen a normal start opens, so the next poll sees only the start
        // the tag caused.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the start's own main screen
        }
        // The tag reaches the launch screen through onNewIntent, as a tag held to an already
        // running app would.
        flash.newIntent(tag);
        Screen.waitFor(Duration.ofMillis(300));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The launch screen must forward the tag to MainActivity and not handle it itself.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the forwarded intent, so the main screen sees the tag's data in its starting
        // intent.
        mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Gives the main screen's start-up and the first steps of tag handling time to run.
        Screen.waitFor(Duration.ofSeconds(1));
        return mainScreen.get();
    }

    /** The home's devices as the cloud has them now. */
    private static List<DeviceBean> homeDevices(long homeId) {
        // An AtomicReference lets the anonymous callback store its result. It starts as an empty
        // list, so a callback that has not answered within the wait reads as a home with no
        // devices.
        AtomicReference<List<DeviceBean>> devices = new AtomicReference<>(new ArrayList<>());
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                devices.set(bean.getDeviceList());
            }

            @Override
            public void onError(String code, String error) {
                // Thrown on the callback's thread, so it surfaces there and not as a normal return
                // value.
                throw new IllegalStateException(code + ": " + error);
            }
        });
        // The callback is delivered through the looper, so the list is filled only after this
        // short wait.
        Screen.waitFor(Duration.ofMillis(10));
        return devices.get();
    }

    private static boolean inHome(long homeId, String name) {
        for (DeviceBean device : homeDevices(homeId)) {
            // The search name is the receiver of equals, so a device with a null name simply does
            // not match. The first device with that exact, case-sensitive name ends the search.
            if (name.equals(device.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tagOfANewDevicePairsItOverBluetoothAndOpensItsPanel() throws Exception {
        // The advert and the device share the uuid the tag carries, so the scan finds the tag's
        // device, which is not yet in the home.
        CloudStandIn.addFindableDevice(advert("fryer-uuid-1", 404), fryer("fryer-uuid-1"));

        MainActivity main = touchTag(tag("fryer-uuid-1", "fryer-pid"));
        // found by the scan, paired into the current home, then its panel opens
        Screen.until(() -> inHome(signedIn.homeId(), "Air Fryer"));
        DeviceBean paired = null;
        // Keeps the last device in the list. The home starts empty, so after one pairing that is
        // the paired fryer with its newly assigned devId.
        for (DeviceBean device : homeDevices(signedIn.homeId())) {
            paired = device;
        }
        Intent panel = SignedInHome.started(main, PANEL);
        assertNotNull("the device panel opens", panel);
        // The panel is opened for the exact device that was paired, identified by its devId extra.
        assertEquals(paired.getDevId(), panel.getStringExtra("devId"));
    }

    @Test
    public void tagOfADeviceInTheHomeOpensItsPanel() throws Exception {
        // addDevice returns the bean with the devId it assigned, which the panel's extra must
        // carry.
        DeviceBean bound = CloudStandIn.addDevice(signedIn.homeId(), fryer("fryer-uuid-2"));

        MainActivity main = touchTag(tag("fryer-uuid-2", "fryer-pid"));
        Intent panel = SignedInHome.started(main, PANEL);
        assertNotNull("the device panel opens", panel);
        assertEquals(bound.getDevId(), panel.getStringExtra("devId"));
        // A device already in the home goes straight to its panel, so the Bluetooth-connecting
        // popup text never appears.
        assertTrue(Screen.findText(main, text(R.string.mf_nfc_pop_ble_connecting)) == null);
    }

    @Test
    public void boundDeviceAdvertisingAgainAsksToReconfigureIt() throws Exception {
        // Bound and findable at once, with the same uuid: the scan finds a device the home already
        // has.
        CloudStandIn.addDevice(signedIn.homeId(), fryer("fryer-uuid-4"));
        // the device was reset: it advertises again to be paired
        CloudStandIn.addFindableDevice(advert("fryer-uuid-4", 404), fryer("fryer-uuid-4"));
        MainActivity main = touchTag(tag("fryer-uuid-4", "fryer-pid"));

        // the tag again while the main screen is open
        Intent again = new Intent(main, MainActivity.class).putExtra("uuid", "fryer-uuid-4").putExtra("pid", "fryer-pid");
        // Reaches the running main screen's onNewIntent, the same instance touchTag built.
        mainScreen.newIntent(again);
        // Up to 200 rounds of a real 50 ms sleep plus 10 ms of looper time: about 10 s of wall
        // time at most, above the scan's six seconds. The real sleep matters because the scan
        // timing runs off the main looper.
        for (int i = 0; i < 200 && Screen.findText(main, text(R.string.mf_nfc_tip_need_reconfigured)) == null; i++) {
            Thread.sleep(50);
            Screen.waitFor(Duration.ofMillis(10));
        }
        // shown by the main thread, after the scan's six seconds
        assertNotNull(Screen.findText(main, text(R.string.mf_nfc_tip_need_reconfigured)));
    }

    @Test
    public void noDeviceInReachShowsTheTimeoutAndOffersPairingHelp() throws Exception {
        // Nothing is findable for this uuid, so the scan can only run out.
        MainActivity main = touchTag(tag("fryer-uuid-3", "fryer-pid"));
        Screen.until(() -> Screen.findText(main, text(R.string.mf_nfc_connect_ble_timeout)) != null);
        // The timeout screen also carries the pairing-help link that
        // pairingHelpShowsTheProductsSlides clicks.
        assertNotNull(Screen.findText(main, text(R.string.mf_nfc_connect_description)));
        // A failed scan must not add anything to the home.
        assertTrue(homeDevices(signedIn.homeId()).isEmpty());
    }

    @Test
    public void deviceLeavingReachWhilePairingShowsTheAppsTextForTheFailure() throws Exception {
        CloudStandIn.addFindableDevice(advert("fryer-uuid-6", 404), fryer("fryer-uuid-6"));
        MainActivity main = touchTag(tag("fryer-uuid-6", "fryer-pid"));
        // found by the scan; while the pairing counts down, the fryer is switched off
        Screen.until(() -> Screen.windows(main).stream().map(w -> w.<View>findViewById(R.id.tvCountDown))
                .anyMatch(v -> v instanceof TextView && ((TextView) v).getText().length() > 0));
        // The device is taken away only once the countdown text is non-empty, so the failure
        // happens mid-pairing and not during the scan.
        CloudStandIn.takeOutOfReach("fryer-uuid-6");
        // The SDK's failure reaches the app as code 1, and the app shows its own text for that
        // code.
        Screen.until(() -> Screen.findText(main, text(R.string.mf_nfc_connect_fail_error_code_1)) != null);
        assertTrue(homeDevices(signedIn.homeId()).isEmpty());
    }

    @Test
    public void pairingHelpShowsTheProductsSlides() throws Exception {
        // Each step is a caption and an image URL, and each becomes one slide.
        List<String[]> steps = new ArrayList<>();
        steps.add(new String[]{"Plug the fryer in", "https://example.com/plug.png"});
        steps.add(new String[]{"Hold the power key for five seconds", "https://example.com/reset.gif"});
        // The guide is keyed by the product id the tag carries.
        CloudStandIn.addPairingGuide("fryer-pid", 7, "Bluetooth pairing", steps);
        // This uuid has no findable advert, so the flow ends on the timeout screen whose help link
        // is clicked below.
        MainActivity main = touchTag(tag("fryer-uuid-5", "fryer-pid"));
        Screen.until(() -> Screen.findText(main, text(R.string.mf_nfc_connect_description)) != null);
        Screen.findText(main, text(R.string.mf_nfc_connect_description)).performClick();
        Screen.waitFor(Duration.ofMillis(100));
        Intent help = null;
        // Pops every queued start and keeps the last one aimed at HelpActivity. Starts without a
        // component, or aimed at other screens, are passed over.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith("nfc.activity.HelpActivity")) {
                help = next;
            }
        }
        assertNotNull("the help opens", help);
        // Built from the captured intent, so the help screen gets whatever product data the click
        // put in it.
        Activity slides = Robolectric.buildActivity(com.solvivik.smart.nfc.activity.HelpActivity.class, help).setup().get();
        Screen.until(() -> Screen.findText(slides, "Plug the fryer in") != null);
        android.view.View next = slides.findViewById(R.id.btn_next);
        assertTrue(next.isEnabled());
        // With two steps, one click reaches the last slide: back becomes enabled and next turns
        // disabled.
        next.performClick();
        Screen.waitFor(Duration.ofMillis(100));
        assertTrue(slides.findViewById(R.id.btn_back).isEnabled());
        assertTrue(!next.isEnabled());
    }
}
