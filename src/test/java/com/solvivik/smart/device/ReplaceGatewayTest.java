/*
 * Replaces a faulty gateway with a new one through the new gateway's panel, under Robolectric
 * against two locally started servers. setUp creates a home with an old gateway holding two
 * sub-devices and a new gateway, then sets the panel's more-menu keys to the replacement entry.
 * open() goes from the app start to the device manager, then to the new gateway's panel and its
 * replacement screen, and waits for the selection form. pick() runs the gateway-selection activity
 * by hand and hands its result back, because Robolectric records activities started for a result
 * without running them. One test follows a transfer to success and checks that the sub-devices
 * moved. The other takes the new gateway offline and checks that nothing moved.
 */
package com.solvivik.smart.device;

import static com.solvivik.smart.device.DeviceFlows.click;
import static com.solvivik.smart.device.DeviceFlows.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.host.LocalCloudApi;
import com.solvivik.smart.device.activity.DeviceManagerActivity;
import com.solvivik.smart.device.activity.ReplaceFaultyGatewayActivity;
import com.solvivik.smart.device.activity.SelectGatewayActivity;
import com.solvivik.smart.host.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Replace a faulty gateway from the new gateway's panel: pick the faulty one, the cloud moves its
 * sub-devices, the screen follows the transfer to its result.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplaceGatewayTest {

    /**
     * The backend that holds accounts and homes; closed after the cloud API server in tearDown.
     */
    private LocalBackend backend;
    /**
     * A second local server, started after the backend and closed before it.
     */
    private LocalCloudApi cloudApi;
    private HomeBean home;
    private DeviceBean hub;
    /**
     * Kept so the tests can check that its sub-devices are gone after the transfer, or still there
     * after a refusal.
     */
    private DeviceBean oldHub;

    @Before
    public void setUp() {
        backend = LocalBackend.start();
        cloudApi = LocalCloudApi.start();
        DeviceFlows.account("me@example.com");
        DeviceFlows.signIn("me@example.com");
        home = DeviceFlows.home("My home");
        oldHub = DeviceFlows.gateway(home.getHomeId(), "Old hub", false);
        // The two sub-devices added here are why the success test expects exactly 2 under the new
        // gateway.
        DeviceFlows.subDevice(home.getHomeId(), "Door sensor", oldHub.getDevId());
        DeviceFlows.subDevice(home.getHomeId(), "Thermometer", oldHub.getDevId());
        // Created last and used as the panel that open() starts from, so the replacement flow
        // always runs from the new gateway.
        hub = DeviceFlows.gateway(home.getHomeId(), "New hub", true);
        // open() clicks the panel entry by its migration title, so the menu must carry this
        // replacement key.
        CloudStandIn.setPanelMoreMenuKeys("c_replace_faulthing_gateway");
    }

    @After
    public void tearDown() {
        cloudApi.close();
        backend.close();
        // Resetting the cloud state last clears the gateways, sub-devices and menu keys set in
        // setUp.
        CloudStandIn.reset();
    }

    /** The program's start, the new hub's panel, its "more" entry for gateway replacement. */
    private ReplaceFaultyGatewayActivity open() throws Exception {
        DeviceFlows.start(home);
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                DeviceManagerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity from = DeviceFlows.next(DeviceManagerActivity.class);
        // The panel is opened for the new gateway, not the faulty one, because the replacement
        // starts from the device that takes over.
        Activity panel = DeviceFlows.openPanel(from, hub);
        click(panel, panel.getString(R.string.thing_migration_toolbar_title));
        ReplaceFaultyGatewayActivity replace = DeviceFlows.next(ReplaceFaultyGatewayActivity.class);
        View form = replace.findViewById(R.id.viewSelectGateway);
        // The selection form becomes visible only after the screen finishes loading; the wait
        // gives up after 10000 ms.
        DeviceFlows.waitUntil(() -> form.getVisibility() == View.VISIBLE, 10000);
        return replace;
    }

    /** Picks the gateway on the selection page and hands its result back. */
    private void pick(ReplaceFaultyGatewayActivity replace, String name) {
        click(replace, replace.getString(R.string.thing_migration_select_device));
        // The same request intent is used to build the selection activity and again in
        // receiveResult, so the result matches the request the screen made.
        Intent request = shadowOf(replace).getNextStartedActivityForResult().intent;
        ActivityController<SelectGatewayActivity> select = Robolectric.buildActivity(SelectGatewayActivity.class, request).setup();
        DeviceFlows.idle();
        // The new gateway must not be offered as a candidate, or it could be picked to replace
        // itself.
        assertFalse(shows(select.get(), "New hub"));
        click(select.get(), name);
        click(select.get(), select.get().getString(R.string.thing_migration_choose_gateway_save));
        // Passes the selection's result code and intent to the replacement screen as if the system
        // had returned them.
        shadowOf(replace).receiveResult(request, shadowOf(select.get()).getResultCode(), shadowOf(select.get()).getResultIntent());
        DeviceFlows.idle();
    }

    @Test
    public void theSubDevicesOfTheFaultyGatewayMoveToTheNewOne() throws Exception {
        ReplaceFaultyGatewayActivity replace = open();
        pick(replace, "Old hub");
        replace.findViewById(R.id.btnNext).performClick();

        View progress = replace.findViewById(R.id.viewProgress);
        // The progress view appearing shows the transfer started; completion is then awaited
        // separately, up to 20000 ms, by the success text.
        DeviceFlows.waitUntil(() -> progress.getVisibility() == View.VISIBLE, 10000);
        String done = replace.getString(R.string.thing_migration_state_success);
        DeviceFlows.waitUntil(() -> shows(replace, done), 20000);

        // Both sub-devices from setUp must now hang under the new gateway and none under the old
        // one.
        assertEquals(2, CloudHomes.subDevices(hub.getDevId()).size());
        assertTrue(CloudHomes.subDevices(oldHub.getDevId()).isEmpty());
    }

    @Test
    public void anOfflineNewGatewayIsRefusedBeforeAnyTransfer() throws Exception {
        ReplaceFaultyGatewayActivity replace = open();
        // The new gateway is taken offline only after open(), so the form loads normally and the
        // refusal can only come from the Next step.
        CloudStandIn.setDeviceOnline(hub.getDevId(), false);
        pick(replace, "Old hub");
        replace.findViewById(R.id.btnNext).performClick();
        DeviceFlows.idle();

        assertTrue(shows(replace, replace.getString(R.string.mf_device_new_gateway_must_be_online)));
        // Both sub-devices still sit under the old gateway, which shows that no transfer was
        // started before the refusal.
        assertEquals(2, CloudHomes.subDevices(oldHub.getDevId()).size());
    }
}
