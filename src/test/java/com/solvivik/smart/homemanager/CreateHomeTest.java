package com.solvivik.smart.homemanager;

import static com.solvivik.smart.homemanager.HomeFlows.assertShows;
import static com.solvivik.smart.homemanager.HomeFlows.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;
import com.baidu.standin.BaiduStandIn;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.homemanager.activity.CreateHomeActivity;
import com.solvivik.smart.homemanager.activity.HomeMangerActivity;
import com.solvivik.smart.homemanager.activity.MapMapActivity;
import com.solvivik.smart.view.CustomEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A home is created with a name and a location picked on the map; rooms are added to it after. */
@RunWith(RobolectricTestRunner.class)
public class CreateHomeTest {

    @Before
    public void phoneAndPlaces() {
        // The location permissions are granted up front so the map can ask the location client for
        // the phone's position.
        shadowOf(HomeFlows.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The phone's position, country, city and district; the district Midtown becomes the
        // address and the home's name for its location when nothing else is picked.
        BaiduStandIn.setLocation(40.7580, -73.9855, "United States", "New York", "Midtown");
        // One place in the phone's city, New York, and one in Boston, so the order of suggestions
        // shows the city preference.
        BaiduStandIn.addPlace("Central Park", "New York", "Manhattan", 40.7829, -73.9654);
        BaiduStandIn.addPlace("Central Station", "Boston", "Downtown", 42.3522, -71.0552);
    }

    @After
    public void stop() {
        CloudStandIn.reset();
        // Clears the fixed location and the places added in setup.
        BaiduStandIn.reset();
    }

    /** Ann, signed in, opens the new-home form from home management and names the home. */
    private static CreateHomeActivity newHomeForm(String name) throws Exception {
        HomeFlows.account("ann@example.com");
        // Ann's account is created first and then signed in.
        HomeFlows.signIn("ann@example.com");
        HomeFlows.start();
        HomeMangerActivity manager = HomeFlows.openHomeManager();
        click(manager, R.string.add_family);
        // next builds the activity from the intent the add button started.
        CreateHomeActivity create = HomeFlows.next(CreateHomeActivity.class);
        ((EditText) create.findViewById(R.id.etName)).setText(name);
        return create;
    }

    /** The cloud's home of that name (the last one, if several). */
    private static HomeBean createdHome(String name) throws Exception {
        // Later matches overwrite earlier ones, so the last home with that name wins; null if none
        // has it.
        HomeBean created = null;
        for (HomeBean home : CloudHomes.homeList()) {
            if (name.equals(home.getName())) {
                created = home;
            }
        }
        return created;
    }

    @Test
    public void aHomeIsCreatedWithItsNameAndTheLocationPickedOnTheMap() throws Exception {
        CreateHomeActivity create = newHomeForm("Beach house");
        // Taps the form's location row, found by the text it shows before a location is set.
        click(create, R.string.thing_gesture_not_set);

        // The map opens on the phone's location, found by the location client.
        Intent mapRequest = HomeFlows.started(MapMapActivity.class);
        // The map is built from the intent the form started, so its result can be routed back to
        // that request.
        MapMapActivity map = HomeFlows.next(MapMapActivity.class, mapRequest);
        MapView mapView = map.findViewById(R.id.bmapView);
        // A 1e-9 tolerance means the map must be centred on exactly the phone's latitude.
        assertEquals(40.7580, mapView.getMap().getMapStatus().target.latitude, 1e-9);
        CustomEditText address = map.findViewById(R.id.etAddress);
        assertEquals("Midtown", address.getText());

        // Suggestions come from the city the phone is in first.
        address.setText("Central");
        // Lets the suggestion search finish before the screen texts are read.
        HomeFlows.idle();
        List<String> shown = com.solvivik.smart.host.Screen.texts(map);
        // The New York place must be listed above the Boston one.
        assertTrue(shown.indexOf("Central Park") < shown.indexOf("Central Station"));
        click(map, "Central Park");
        // Picking a suggestion moves the map's centre to that place, 40.7829 here.
        assertEquals(40.7829, mapView.getMap().getMapStatus().target.latitude, 1e-9);
        click(map, map.getString(R.string.save));
        // Delivers the map's result to the form as the answer to mapRequest, as Android would on
        // return.
        HomeFlows.returnResult(create, mapRequest, map);
        // The form now shows the picked place's name.
        assertShows(create, "Central Park");

        click(create, create.getString(R.string.save));
        // A valid save closes the form.
        assertTrue(create.isFinishing());
        HomeBean created = createdHome("Beach house");
        assertNotNull(created);
        // Name and coordinates come from the picked place, not from the phone's position.
        assertEquals("Central Park", created.getGeoName());
        assertEquals(40.7829, created.getLat(), 1e-9);
        assertEquals(-73.9654, created.getLon(), 1e-9);
    }

    @Test
    public void aMapSavedAtOnceGivesTheHomeThePhonesLocation() throws Exception {
        CreateHomeActivity create = newHomeForm("Beach house");
        click(create, R.string.thing_gesture_not_set);

        // the map shows the phone's location and is saved as it opened
        Intent mapRequest = HomeFlows.started(MapMapActivity.class);
        MapMapActivity map = HomeFlows.next(MapMapActivity.class, mapRequest);
        // Saved without moving the map, so the result carries the phone's position.
        click(map, map.getString(R.string.save));
        HomeFlows.returnResult(create, mapRequest, map);
        click(create, create.getString(R.string.save));

        HomeBean created = createdHome("Beach house");
        assertNotNull(created);
        // The district from setup, Midtown, becomes the location name, with the phone's 40.7580,
        // -73.9855.
        assertEquals("Midtown", created.getGeoName());
        assertEquals(40.7580, created.getLat(), 1e-9);
        assertEquals(-73.9855, created.getLon(), 1e-9);
    }

    @Test
    public void aHomeNeedsAName() throws Exception {
        HomeFlows.account("ann@example.com");
        HomeFlows.signIn("ann@example.com");
        HomeFlows.start();
        HomeMangerActivity manager = HomeFlows.openHomeManager();
        click(manager, R.string.add_family);
        CreateHomeActivity create = HomeFlows.next(CreateHomeActivity.class);
        // The home count before saving, to show that no home is added.
        int homes = CloudHomes.homeList().size();

        // The name field is left empty.
        click(create, create.getString(R.string.save));

        assertFalse(create.isFinishing());
        // The form stays open and the cloud gets no new home.
        assertEquals(homes, CloudHomes.homeList().size());
    }
}
