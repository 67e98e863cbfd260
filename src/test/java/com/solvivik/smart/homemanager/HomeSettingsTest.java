/*
 * Drives the home settings screen through renaming, setting the map location, deleting, handing
 * over ownership and leaving, plus the refusals a plain member meets. Each test starts from the
 * two homes that homes() makes for the first signed-in account. It then starts the app and opens a
 * home's settings from the home management list. Results are checked on screen and in the cloud's
 * records through CloudHomes.
 */
package com.solvivik.smart.homemanager;

import static com.solvivik.smart.homemanager.HomeFlows.assertGone;
import static com.solvivik.smart.homemanager.HomeFlows.assertShows;
import static com.solvivik.smart.homemanager.HomeFlows.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.baidu.standin.BaiduStandIn;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.homemanager.activity.HomeSettingActivity;
import com.solvivik.smart.homemanager.activity.MapMapActivity;
import com.solvivik.smart.view.CustomEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home settings: rename, location on the map, delete or leave, hand-over; what a plain member is refused. */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {

    private HomeBean lake;

    /**
     * Runs before each test and leaves the owner account signed in with two homes, so a test that
     * needs the other account must sign it in after this.
     */
    @Before
    public void homes() {
        HomeFlows.account("bob@example.com");
        HomeFlows.account("ann@example.com");
        HomeFlows.signIn("ann@example.com");
        lake = HomeFlows.home("Lake house");
        HomeFlows.home("City flat");
    }

    @After
    public void stop() {
        CloudStandIn.reset();
        BaiduStandIn.reset();
    }

    @Test
    public void theOwnerRenamesTheHomeAndSetsItsLocationOnTheMap() throws Exception {
        // Adds one searchable place, so typing part of its name into the map screen's address
        // field lists it for the tap below.
        BaiduStandIn.addPlace("Lakeside Park", "New York", "Queens", 40.7400, -73.8400);
        HomeFlows.start();
        HomeSettingActivity settings = HomeFlows.openHomeSettings("Lake house");

        // Renaming goes through a text popup; enterInPopup types into the input of its topmost
        // window and taps Confirm.
        click(settings, R.string.family_name);
        HomeFlows.enterInPopup(settings, "Beach house");
        assertEquals("Beach house", CloudHomes.homeOrNull(lake.getHomeId()).getName());
        assertShows(settings, "Beach house");

        click(settings, R.string.family_location);
        // The request intent is kept because returnResult needs it to hand the map's result back
        // to settings.
        Intent mapRequest = HomeFlows.started(MapMapActivity.class);
        MapMapActivity map = HomeFlows.next(MapMapActivity.class, mapRequest);
        // The map opens on the home's own point, with its marker.
        MapView mapView = map.findViewById(R.id.bmapView);
        // 40.7 is the latitude HomeFlows.home gives every home it makes, so this checks that the
        // map opens on the stored point.
        assertEquals(40.7, mapView.getMap().getMapStatus().target.latitude, 1e-9);
        ((CustomEditText) map.findViewById(R.id.etAddress)).setText("lakeside");
        HomeFlows.idle();
        click(map, "Lakeside Park");
        click(map, map.getString(R.string.save));
        // The map screen must already be finishing; its result code and intent are then passed to
        // settings by hand through the shadows.
        HomeFlows.returnResult(settings, mapRequest, map);

        HomeBean home = CloudHomes.homeOrNull(lake.getHomeId());
        assertEquals("Lakeside Park", home.getGeoName());
        assertEquals(40.7400, home.getLat(), 1e-9);
        // The earlier rename must still hold after the location is saved.
        assertEquals("Beach house", home.getName());
        assertShows(settings, "Lakeside Park");
    }

    @Test
    public void theOwnerDeletesAHome() throws Exception {
        HomeFlows.start();
        HomeSettingActivity settings = HomeFlows.openHomeSettings("Lake house");

        click(settings, R.string.mf_family_delete_home);
        // Deleting asks for confirmation; only after Confirm is the home gone and the settings
        // screen finishing.
        click(settings, settings.getString(com.solvivik.tuya.R.string.Confirm));

        assertTrue(settings.isFinishing());
        assertNull(CloudHomes.homeOrNull(lake.getHomeId()));
    }

    @Test
    public void theOwnerHandsTheHomeToAMember() throws Exception {
        // true joins the member at once, so the member is already in the home when settings opens.
        MemberBean bob = HomeFlows.member(lake.getHomeId(), "bob@example.com", "Bob", true);
        HomeFlows.start();
        HomeSettingActivity settings = HomeFlows.openHomeSettings("Lake house");

        click(settings, R.string.mf_family_transfer_owner);
        click(settings, "bob@example.com");
        click(settings, settings.getString(com.solvivik.tuya.R.string.Confirm));

        // After the handover each member must be either the new owner or an admin; here that means
        // the former owner has become an admin.
        for (MemberBean member : CloudHomes.members(lake.getHomeId())) {
            int expected = member.getMemberId() == bob.getMemberId() ? CloudHomes.ROLE_OWNER : CloudHomes.ROLE_ADMIN;
            assertEquals(member.getAccount(), expected, member.getRole());
        }
        // Now an admin, the former owner leaves instead of deleting.
        assertShows(settings, settings.getString(R.string.family_remove));
        assertGone(settings, settings.getString(R.string.mf_family_transfer_owner));
    }

    @Test
    public void afterLeavingTheCurrentHomeTheHomeTabShowsAnotherJoinedHome() throws Exception {
        // The second account joins the first home at once, then signs in and makes its own home,
        // so it still has a joined home after leaving.
        HomeFlows.member(lake.getHomeId(), "bob@example.com", "Bob", true);
        HomeFlows.signIn("bob@example.com");
        HomeFlows.home("Bob's home");
        MainActivity main = HomeFlows.mainScreen();
        assertShows(main, "Lake house");

        HomeSettingActivity settings = HomeFlows.openHomeSettings("Lake house");
        click(settings, R.string.family_remove);
        click(settings, settings.getString(com.solvivik.tuya.R.string.Confirm));
        HomeFlows.idle();

        // This is the main activity opened before leaving, not a new one, so it must switch its
        // shown home by itself.
        assertShows(main, "Bob's home");
        assertGone(main, "Lake house");
    }

    @Test
    public void aMemberIsRefusedTheAdminEditsAndLeavesTheHome() throws Exception {
        HomeFlows.member(lake.getHomeId(), "bob@example.com", "Bob", true);
        HomeFlows.signIn("bob@example.com");
        HomeFlows.home("Bob's home");
        HomeFlows.start();
        HomeSettingActivity settings = HomeFlows.openHomeSettings("Lake house");
        // The text of the refusal dialog a plain member gets for actions kept for admins.
        String refused = settings.getString(com.solvivik.tuya.R.string.mf_common_scene_cannot_operate_title);

        click(settings, R.string.family_name);
        assertShows(settings, refused);
        click(settings, settings.getString(com.solvivik.tuya.R.string.Confirm));
        click(settings, R.string.room_manage);
        assertShows(settings, refused);
        click(settings, settings.getString(com.solvivik.tuya.R.string.Confirm));
        // A plain member is not offered adding members at all.
        assertGone(settings, settings.getString(R.string.mf_family_add_member));

        click(settings, R.string.family_remove);
        click(settings, settings.getString(com.solvivik.tuya.R.string.Confirm));

        assertTrue(settings.isFinishing());
        // After the member leaves, CloudHomes.homeOrNull no longer finds the home, the same as
        // after a delete in theOwnerDeletesAHome.
        assertNull(CloudHomes.homeOrNull(lake.getHomeId()));
    }
}
