package com.solvivik.smart.device;

import static com.solvivik.smart.device.DeviceFlows.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.archer.api.ArcherCellContainer;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.device.activity.DeviceManagerActivity;
import com.solvivik.smart.device.activity.ReplaceFaultyGatewayActivity;
import com.solvivik.smart.host.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The entries the app adds to a device panel: "more" menu items and the detail cell. */
@RunWith(RobolectricTestRunner.class)
public class PanelMenuTest {

    private LocalBackend backend;
    private HomeBean home;

    @Before
    public void setUp() {
        backend = LocalBackend.start();
        DeviceFlows.account("me@example.com");
        DeviceFlows.signIn("me@example.com");
        home = DeviceFlows.home("My home");
        // Both keys are served for every device; the plain-device test shows that a plug still
        // gets only the feedback entry.
        CloudStandIn.setPanelMoreMenuKeys("c_insert_feedback", "c_replace_faulthing_gateway");
    }

    @After
    public void tearDown() {
        backend.close();
        CloudStandIn.reset();
    }

    private Activity panel(DeviceBean device) throws Exception {
        // The app starts first so the current home, which holds the device, is set.
        DeviceFlows.start(home);
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                DeviceManagerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The manager activity serves only as the screen the panel is opened from.
        return DeviceFlows.openPanel(DeviceFlows.next(DeviceManagerActivity.class), device);
    }

    /**
     * Depth-first search of the view tree returning the first container found, or null; both tests
     * use the result directly, so the panel must contain one.
     */
    private static ArcherCellContainer cells(View view) {
        if (view instanceof ArcherCellContainer) {
            return (ArcherCellContainer) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ArcherCellContainer found = cells(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theGatewayDetailCellOpensTheReplacementForThatGateway() throws Exception {
        DeviceBean hub = DeviceFlows.gateway(home.getHomeId(), "Hub", true);
        Activity panel = panel(hub);
        // Searched from the decor view, so the container is found wherever the panel places it.
        ArcherCellContainer cells = cells(panel.getWindow().getDecorView());
        assertEquals(1, cells.getChildCount());
        View row = cells.getChildAt(0);
        assertEquals(panel.getString(R.string.thing_migration_toolbar_title),
                ((TextView) row.findViewById(R.id.menu_list_title)).getText().toString());

        // The row reacts to taps on fl_item; started passes over other intents and fails the test
        // if the replacement screen is not started.
        row.findViewById(R.id.fl_item).performClick();
        Intent started = DeviceFlows.started(ReplaceFaultyGatewayActivity.class);
        // The replacement must be opened for this gateway's id.
        assertEquals(hub.getDevId(), started.getStringExtra("devId"));
    }

    @Test
    public void aPlainDeviceGetsFeedbackButNoGatewayEntries() throws Exception {
        DeviceBean plug = DeviceFlows.plug(home.getHomeId(), "Lamp");
        Activity panel = panel(plug);

        assertTrue(shows(panel, panel.getString(R.string.mf_user_frag_iconfeedback_str)));
        assertFalse(shows(panel, panel.getString(R.string.thing_migration_toolbar_title)));
        // A plain device still has the container, but with no rows.
        assertEquals(0, cells(panel.getWindow().getDecorView()).getChildCount());
    }
}
