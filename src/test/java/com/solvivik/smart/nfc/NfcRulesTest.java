/*
 * Checks the rules NFC pairing rests on, mostly through the MiffyNfcService that NfcManager holds.
 * readFromIntent decides which intents and records count as a tag. A private table, reached by
 * reflection, maps SDK error codes to texts. writeConfig's scan pairs only the tagged uuid, and
 * the device type decides whether Wi-Fi details are asked first. NfcPopConnecting's mode 1 leads
 * with the Bluetooth step, and mode 2 shows bind success then the cloud step.
 */
package com.solvivik.smart.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.view.View;

import com.calverex.smart.standin.CloudPairing;
import com.calverex.smart.standin.CloudStandIn;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.MainScreen;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.SignedInHome;
import com.solvivik.smart.manager.NfcManager;
import com.solvivik.smart.nfc.pop.NfcPopConnecting;
import com.solvivik.smart.service.MiffyNfcService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules NFC pairing rests on: tag parsing, scan matching, error texts, the connecting popup's modes. */
@RunWith(RobolectricTestRunner.class)
public class NfcRulesTest {
    @Rule
    public final SignedInHome signedIn = new SignedInHome("nfc-rules@example.com");
    /**
     * A field initialiser, so it runs when JUnit builds the test instance, before the rule signs
     * in. The service comes from the NfcManager singleton.
     */
    private final MiffyNfcService nfc = NfcManager.getInstance().getNfcService();

    /**
     * Takes any action, so the reader's action check can be exercised with the same records.
     */
    private static Intent tag(String action, NdefRecord... records) {
        return new Intent(action).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{new NdefMessage(records)});
    }

    private static NdefRecord link(String link) {
        return new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "text/plain".getBytes(StandardCharsets.US_ASCII),
                new byte[0], link.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Each read is stored as "uuid/pid" in callback order. A missing pid concatenates as "null".
     */
    private List<String> read(Intent intent) {
        List<String> read = new ArrayList<>();
        nfc.readFromIntent(intent, (uuid, pid) -> read.add(uuid + "/" + pid));
        return read;
    }

    @Test
    public void onlyARecordWithADeviceUuidIsReadAndOnlyOncePerTag() {
        NdefRecord text = NdefRecord.createTextRecord("en", "Hello");
        NdefRecord web = NdefRecord.createUri("https://example.com/shop?item=3");
        // Neither a text record nor an https URI record is a device link, so nothing is read.
        assertTrue(read(tag(NfcAdapter.ACTION_NDEF_DISCOVERED, text, web)).isEmpty());
        // The text record is skipped, and of the two device links only the first is passed on,
        // once.
        assertEquals(List.of("uuid-1/pid-1"), read(tag(NfcAdapter.ACTION_NDEF_DISCOVERED, text,
                link("miffynfc://device?uuid=uuid-1&pid=pid-1"), link("miffynfc://device?uuid=uuid-2&pid=pid-2"))));
        // TAG_DISCOVERED is read like NDEF_DISCOVERED. The link has no pid, so the callback gets
        // null.
        assertEquals(List.of("uuid-3/null"), read(tag(NfcAdapter.ACTION_TAG_DISCOVERED, link("miffynfc://device?uuid=uuid-3"))));
        // a tag without NDEF data, and a link opened some other way, are no tags to read
        assertTrue(read(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED)).isEmpty());
        // The action decides it: a valid device link under ACTION_VIEW yields nothing.
        assertTrue(read(tag(Intent.ACTION_VIEW, link("miffynfc://device?uuid=uuid-4&pid=pid-4"))).isEmpty());
    }

    @Test
    public void eachPairingErrorCodeShowsItsOwnTextAndAnUnknownCodeStaysAsItCame() throws Exception {
        // the table is private and the SDK's failure reaches it only as an int, so "time_out" is asked for directly
        Method text = NfcConnectManager.class.getDeclaredMethod("getErrorMessage", String.class);
        // getErrorMessage is private. The invoke on nfc below works only because that object is an
        // NfcConnectManager.
        text.setAccessible(true);
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // 27 codes in all: "time_out", 1 to 6, and 100 to 119.
        List<String> codes = new ArrayList<>(List.of("time_out", "1", "2", "3", "4", "5", "6"));
        for (int code = 100; code <= 119; code++) {
            codes.add(String.valueOf(code));
        }
        for (String code : codes) {
            // getIdentifier returns 0 when no resource has that name, and getString(0) then
            // throws. So a code without its own text fails here.
            int id = app.getResources().getIdentifier("mf_nfc_connect_fail_error_code_" + code, "string", app.getPackageName());
            // The code is the failure message, naming which entry went wrong.
            assertEquals(code, app.getString(id), text.invoke(nfc, code));
        }
        // Codes just past each range, 120 and 7, are returned unchanged as the message.
        assertEquals("120", text.invoke(nfc, "120"));
        assertEquals("7", text.invoke(nfc, "7"));
    }

    @Test
    public void theScanPairsOnlyTheTagsDeviceAndItsTypeChoosesHowToPair() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // a neighbour's fryer of the same product advertises first; the tag's fryer is a Wi-Fi one
        CloudStandIn.addFindableDevice(NfcPairingTest.advert("fryer-uuid-B", 404), NfcPairingTest.fryer("fryer-uuid-B"));
        CloudStandIn.addFindableDevice(NfcPairingTest.advert("fryer-uuid-A", 0), NfcPairingTest.fryer("fryer-uuid-A"));
        MainActivity main = MainScreen.start();
        // Any completed pairing fails the test. The tag's fryer stops at the Wi-Fi entry, and the
        // neighbour's must never pair.
        nfc.writeConfig(main, "fryer-uuid-A", "fryer-pid", device -> {
            throw new AssertionError("paired " + device.getUuid());
        });
        // the tag's fryer is found and asks for the Wi-Fi network before pairing
        Screen.until(() -> Screen.shown(main, R.id.etWifi) != null);
        // Gives a wrong pairing of the neighbour's fryer three more seconds to happen before
        // checking.
        Screen.waitFor(Duration.ofSeconds(3));
        // Still findable means the scan never claimed the neighbour's fryer.
        assertTrue("the neighbour's fryer is not paired", CloudPairing.isFindable("fryer-uuid-B", null));
    }

    @Test
    public void bluetoothModeLeadsWithTheBluetoothStepAndWifiModeWithTheCloudStep() throws Exception {
        // A plain Activity is enough to host the popup, with no app screen involved.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(false);
        // Mode 1 with Bluetooth off, to see the Bluetooth step come first.
        BasePopupView bluetoothMode = new XPopup.Builder(screen).asCustom(new NfcPopConnecting(screen, "Pairing", "Cancel", 1, null, null)).show();
        Screen.waitFor(Duration.ofMillis(500));
        assertNotNull(Screen.findText(screen, screen.getString(R.string.mf_nfc_ble_not_open)));
        assertNotNull(Screen.findText(screen, screen.getString(R.string.mf_nfc_device_init)));
        Screen.findText(screen, screen.getString(R.string.mf_nfc_open_ble)).performClick();
        // The Bluetooth step's button enables the adapter directly.
        assertTrue("the step's button turns Bluetooth on", bluetooth.isEnabled());
        bluetoothMode.dismiss();

        shadowOf(bluetooth).setEnabled(false);
        // Mode 2 with Bluetooth still off: the Bluetooth step must not appear at all.
        new XPopup.Builder(screen).asCustom(new NfcPopConnecting(screen, "Wi-Fi", "Cancel", 2, null, null)).show();
        Screen.waitFor(Duration.ofMillis(500));
        assertNull(Screen.findText(screen, screen.getString(R.string.mf_nfc_ble_not_open)));
        assertNotNull(Screen.findText(screen, screen.getString(R.string.mf_nfc_device_bind_success)));
        // Right after showing, only the bind-success step is up and the cloud step's progress is
        // not yet visible.
        assertFalse(cloudStepUnderWay(screen));
        // a second later the cloud step is under way
        Screen.waitFor(Duration.ofSeconds(1));
        // After one more second the popup has moved to the cloud step by itself.
        assertTrue(cloudStepUnderWay(screen));
    }

    private static boolean cloudStepUnderWay(Activity screen) {
        View title = Screen.findText(screen, screen.getString(R.string.mf_nfc_connect_cloud));
        // The progress view is looked up in the title's parent, because other steps have views
        // with the same id. isShown is true only if that view and all its ancestors are visible.
        return ((View) title.getParent()).findViewById(R.id.progress).isShown();
    }
}
