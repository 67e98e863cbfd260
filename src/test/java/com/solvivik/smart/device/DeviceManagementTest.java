package com.solvivik.smart.device;

import static com.solvivik.smart.device.DeviceFlows.click;
import static com.solvivik.smart.device.DeviceFlows.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.device.activity.DeviceManagerActivity;
import com.solvivik.smart.device.adapter.DeviceManageAdapter;
import com.solvivik.smart.host.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Device management (home "more" menu): reorder own devices; select several and remove them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagementTest {

    /**
     * Local server for the app's requests, closed in tearDown.
     */
    private LocalBackend backend;
    /**
     * My home; Bob's shared plug is shown in management but is never part of this home's device
     * list.
     */
    private HomeBean home;

    @Before
    public void setUp() {
        backend = LocalBackend.start();
        DeviceFlows.account("me@example.com");
        DeviceFlows.account("bob@example.com");
        DeviceFlows.signIn("bob@example.com");
        HomeBean bobs = DeviceFlows.home("Bob's home");
        DeviceBean bobsPlug = DeviceFlows.plug(bobs.getHomeId(), "Bob's plug");
        // Made while Bob is signed in, so the plug is shared from Bob's home to me.
        DeviceFlows.share(bobs.getHomeId(), "me@example.com", bobsPlug.getDevId());
        // Signing in as me last makes me the user for my home, my devices and the app's start.
        DeviceFlows.signIn("me@example.com");
        home = DeviceFlows.home("My home");
        // The tests expect the home order to begin as Lamp, Fan, Heater, the order they are added
        // in here.
        DeviceFlows.plug(home.getHomeId(), "Lamp");
        DeviceFlows.plug(home.getHomeId(), "Fan");
        DeviceFlows.plug(home.getHomeId(), "Heater");
    }

    @After
    public void tearDown() {
        backend.close();
        CloudStandIn.reset();
    }

    /** Opens device management as the home tab's "more" menu does. */
    private DeviceManagerActivity open() throws Exception {
        // The app starts first so the current home is set before the manager reads its devices.
        DeviceFlows.start(home);
        // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is needed; next then
        // builds the activity from this recorded intent.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                DeviceManagerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return DeviceFlows.next(DeviceManagerActivity.class);
    }

    /**
     * Names of my home's devices as the cloud holds them, highest display order first, since the
     * comparator is b minus a; for example orders 3, 2, 1 on Lamp, Fan, Heater give Lamp, Fan,
     * Heater.
     */
    private List<String> homeOrder() throws Exception {
        List<String> names = new ArrayList<>();
        List<DeviceBean> list = new ArrayList<>(CloudHomes.homeDetail(home.getHomeId()).getDeviceList());
        list.sort((a, b) -> b.getHomeDisplayOrder() - a.getHomeDisplayOrder());
        for (DeviceBean d : list) {
            names.add(d.getName());
        }
        return names;
    }

    @Test
    public void draggingADeviceAndTappingDoneSavesTheNewOrder() throws Exception {
        DeviceManagerActivity manager = open();
        // Bob's plug is listed in the manager even though homeOrder never contains it.
        assertTrue(shows(manager, "Lamp") && shows(manager, "Bob's plug"));
        assertEquals(List.of("Lamp", "Fan", "Heater"), homeOrder());

        // The finger drags Heater above Fan (the list's touch helper reports these steps).
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        DeviceManageAdapter adapter = (DeviceManageAdapter) list.getAdapter();
        // Positions 2 and 1 are taken as Heater and Fan, which relies on the three own devices
        // being listed first in home order.
        RecyclerView.ViewHolder heater = list.findViewHolderForAdapterPosition(2);
        // The draggable module's start, moving and end hooks are called directly, in the order a
        // touch helper reports a drag of Heater onto Fan's row.
        adapter.getDraggableModule().onItemDragStart(heater);
        adapter.getDraggableModule().onItemDragMoving(heater, list.findViewHolderForAdapterPosition(1));
        adapter.getDraggableModule().onItemDragEnd(heater);
        // Lets the move settle before Done, which is what writes the new order to the cloud.
        DeviceFlows.idle();
        click(manager, manager.getString(R.string.done));

        // Only Heater and Fan swap; Lamp stays first.
        assertEquals(List.of("Lamp", "Heater", "Fan"), homeOrder());
    }

    @Test
    public void selectedDevicesAreRemovedAndASharedOneGivenBack() throws Exception {
        DeviceManagerActivity manager = open();
        // Each tap on a row toggles its selection: one own device and one shared one are selected.
        click(manager, "Lamp");
        click(manager, "Bob's plug");
        click(manager, manager.getString(R.string.delete));
        // Delete only asks; Confirm starts the removal.
        click(manager, manager.getString(R.string.Confirm));
        // Removal goes through the cloud off the main thread, so this waits up to five seconds for
        // both rows to leave.
        DeviceFlows.waitUntil(() -> !shows(manager, "Lamp") && !shows(manager, "Bob's plug"), 5000);

        assertEquals(List.of("Fan", "Heater"), homeOrder());
        // The shared plug is given back: nothing remains among the shares this account received.
        assertTrue(CloudHomes.receivedShares().isEmpty());
        assertTrue(shows(manager, "Fan"));
    }

    @Test
    public void deleteWithNothingSelectedOnlyShowsATip() throws Exception {
        DeviceManagerActivity manager = open();
        // A second tap on the same row deselects it, leaving nothing selected.
        click(manager, "Lamp");
        click(manager, "Lamp");
        click(manager, manager.getString(R.string.delete));

        // With nothing selected, Delete shows the tip toast, opens no confirmation, and all three
        // devices stay.
        assertEquals(manager.getString(R.string.thing_choose_device_tip), DeviceFlows.lastToast());
        assertFalse(shows(manager, manager.getString(R.string.Confirm)));
        assertEquals(3, homeOrder().size());
    }
}
