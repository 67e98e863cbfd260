/*
 * Fakes a connected Wi-Fi network with an RSSI of -55 through Robolectric shadows, then opens
 * settings and the network diagnostic from the mine tab and runs it. The network state is set
 * before the app starts, so the diagnostic reads these values. The test checks that the progress
 * bar shows right after Start, waits for the result text, and expects the strong-signal message.
 * It then saves a screenshot and checks that Confirm finishes the screen.
 */
package com.solvivik.smart.user.centre;

import android.app.Activity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.user.R;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.user.settings.activity.NetworkDiagnosticActivity;
import com.solvivik.smart.user.settings.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;

/** The network diagnostic: start, progress, and the result of the Wi-Fi signal and the probe. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticTest {
    private LocalBackend backend;

    @Before
    public void start() {
        backend = LocalBackend.start();
    }

    @After
    public void stop() {
        backend.close();
        CloudStandIn.reset();
    }

    @Test
    public void goodWifiAndReachableServiceShowAStrongSignal() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, the Wi-Fi type, subtype 0, available = true and
        // the connected state.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The test expects this RSSI to be reported as a strong signal.
        shadowOf(wifi).setRssi(-55);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        Centre.signedIn(backend.store());
        Activity mine = Centre.startMineTab();
        Centre.tap(mine, mine.getString(R.string.mf_user_setting));
        SettingActivity settings = Centre.open(SettingActivity.class);
        Centre.tap(settings.findViewById(R.id.rl_net_diagnostics));
        NetworkDiagnosticActivity diagnostic = Centre.open(NetworkDiagnosticActivity.class);

        Centre.tap(diagnostic.findViewById(R.id.btnStart));
        // Checked right after the tap, while the diagnostic is still running.
        assertEquals(View.VISIBLE, visibility(diagnostic, R.id.progressBar));
        // tvDes may be missing or hidden until the result arrives. The 20 s limit is far longer
        // than the 3 s used elsewhere because the run includes the probe.
        Centre.waitUntil(() -> diagnostic.findViewById(R.id.tvDes) != null && diagnostic.findViewById(R.id.tvDes).isShown()
                && ((TextView) diagnostic.findViewById(R.id.tvDes)).getText().length() > 0, 20000);
        assertEquals(diagnostic.getString(R.string.mf_user_the_network_signal_is_strong),
                ((TextView) diagnostic.findViewById(R.id.tvDes)).getText().toString());
        // Writes a PNG under target/ for inspection. Nothing is asserted about it.
        Screen.screenshot(diagnostic, new File("target/user-network-diagnostic.png"));

        Centre.tap(diagnostic.findViewById(R.id.btnConfirm));
        assertNotNull(diagnostic);
        // Confirm finishes the diagnostic screen.
        assertEquals(true, diagnostic.isFinishing());
    }

    /**
     * Maps a missing view, or one not shown because it or an ancestor is hidden, to GONE. An
     * INVISIBLE view is therefore reported as GONE too.
     */
    private static int visibility(NetworkDiagnosticActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown() ? View.VISIBLE : View.GONE;
    }
}
