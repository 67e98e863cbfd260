/*
 * Checks room management of one home while the home tab has another home as current. The setup
 * gives the owner two homes with named rooms, and openRooms reaches the room list through that
 * home's settings. One test adds, deletes and drags rooms and checks the saved order. The other
 * moves devices between rooms, renames a room, and checks room lists and device rooms in
 * CloudHomes.
 */
package com.solvivik.smart.homemanager;

import static com.solvivik.smart.homemanager.HomeFlows.assertShows;
import static com.solvivik.smart.homemanager.HomeFlows.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.homemanager.activity.AddRoomActivity;
import com.solvivik.smart.homemanager.activity.HomeSettingActivity;
import com.solvivik.smart.homemanager.activity.RoomManageActivity;
import com.solvivik.smart.homemanager.activity.RoomSettingActivity;
import com.solvivik.smart.homemanager.adapter.RoomManageAdapter;
import com.solvivik.smart.tuya.manager.TuyaApiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Rooms of a home: added, deleted and reordered; a room renamed and devices moved in and out. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

    private HomeBean lake;
    private HomeBean city;

    @Before
    public void homes() {
        HomeFlows.account("ann@example.com");
        HomeFlows.signIn("ann@example.com");
        // Kitchen, Study, Garage is the starting order that the later assertions compare against.
        lake = HomeFlows.home("Lake house", "Kitchen", "Study", "Garage");
        city = HomeFlows.home("City flat", "Hall");
    }

    @After
    public void stop() {
        CloudStandIn.reset();
    }

    /**
     * Returns the names in the order CloudHomes.roomList gives, so a saved reorder shows up as a
     * changed list.
     */
    private static List<String> roomNames(long homeId) {
        List<String> names = new ArrayList<>();
        for (RoomBean room : CloudHomes.roomList(homeId)) {
            names.add(room.getName());
        }
        return names;
    }

    private static long roomId(long homeId, String name) {
        for (RoomBean room : CloudHomes.roomList(homeId)) {
            if (name.equals(room.getName())) {
                return room.getRoomId();
            }
        }
        // Fails instead of returning an id, since 0 means "in no room" to HomeFlows.device.
        throw new AssertionError("no room " + name);
    }

    private RoomManageActivity openRooms() throws Exception {
        HomeFlows.start();
        // The home tab's current home is another one than the home whose rooms are managed.
        TuyaApiManager.getInstance().setCurrentHome(CloudHomes.homeOrNull(city.getHomeId()));
        HomeSettingActivity settings = HomeFlows.openHomeSettings("Lake house");
        click(settings, R.string.room_manage);
        return HomeFlows.next(RoomManageActivity.class);
    }

    @Test
    public void roomsOfTheManagedHomeAreAddedDeletedAndReordered() throws Exception {
        RoomManageActivity rooms = openRooms();
        assertShows(rooms, "Study");

        click(rooms, R.string.add_room);
        AddRoomActivity add = HomeFlows.next(AddRoomActivity.class);
        // Living room is picked from the names the add screen offers, then saved.
        click(add, "Living room");
        click(add, add.getString(R.string.save));
        assertTrue(add.isFinishing());
        assertShows(rooms, "Living room");

        click(rooms, R.string.edit);
        // In edit mode each row has a delete icon; the one in the Study row is found by walking up
        // from its text to the list row.
        HomeFlows.clickInRow(rooms, "Study", R.id.ivDelete);
        click(rooms, rooms.getString(com.solvivik.tuya.R.string.Confirm));
        // Garage is dragged above Kitchen, then the order is saved.
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        RoomManageAdapter adapter = (RoomManageAdapter) list.getAdapter();
        // Once Study is deleted the list reads Kitchen, Garage, Living room. Moving position 1
        // onto 0 puts Garage first, which gives the saved order Garage, Kitchen, Living room.
        adapter.getDraggableModule().onItemDragMoving(list.findViewHolderForAdapterPosition(1),
                list.findViewHolderForAdapterPosition(0));
        click(rooms, R.string.done);

        assertEquals(List.of("Garage", "Kitchen", "Living room"), roomNames(lake.getHomeId()));
        // The other home's rooms stay untouched, even though it is the home tab's current home.
        assertEquals(List.of("Hall"), roomNames(city.getHomeId()));
    }

    @Test
    public void devicesAreMovedIntoAndOutOfARoomAndTheRoomIsRenamed() throws Exception {
        long kitchen = roomId(lake.getHomeId(), "Kitchen");
        long study = roomId(lake.getHomeId(), "Study");
        // Lamp starts in Kitchen, Fan in Study, and Plug in no room.
        DeviceBean lamp = HomeFlows.device(lake.getHomeId(), "Lamp", kitchen);
        DeviceBean fan = HomeFlows.device(lake.getHomeId(), "Fan", study);
        HomeFlows.device(lake.getHomeId(), "Plug", 0);
        RoomManageActivity rooms = openRooms();

        click(rooms, "Kitchen");
        RoomSettingActivity room = HomeFlows.next(RoomSettingActivity.class);
        assertShows(room, "Lamp");
        // The room screen also lists devices outside it: Plug from no room and Fan from Study,
        // whose row is used next.
        assertShows(room, "Plug");
        HomeFlows.clickInRow(room, "Fan", R.id.ivAdd);
        // The add icon on Fan brings it into Kitchen, and on Lamp, already in Kitchen, takes it
        // out, as the checks after save show.
        HomeFlows.clickInRow(room, "Lamp", R.id.ivAdd);
        // Fan, now listed in the room, is marked as leaving the study.
        assertShows(room, room.getString(R.string.mf_family_will_be_romve_device_tip, "Study"));
        click(room, room.getString(R.string.save));

        assertEquals(kitchen, CloudHomes.roomOfDevice(fan.getDevId()).getRoomId());
        assertNull(CloudHomes.roomOfDevice(lamp.getDevId()));

        click(room, R.string.room_name);
        HomeFlows.enterInPopup(room, "Pantry");
        assertShows(room, "Pantry");
        // The rename keeps the room's place, so Pantry stays first where Kitchen was.
        assertEquals(List.of("Pantry", "Study", "Garage"), roomNames(lake.getHomeId()));
    }
}
