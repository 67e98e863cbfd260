package com.solvivik.smart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.activator.plug.mesosphere.DeviceActivatorActivity;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.MainScreen;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The main screen the launcher opens for a signed-in user: bottom tabs and the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class MainScreenTest {

    /**
     * Replaced in menuCodesWithoutABuiltPageGetNoTabSoTabsAndPagesLineUp, which closes and
     * restarts it; stop() closes whichever instance is current.
     */
    private LocalBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = LocalBackend.start();
    }

    @After
    public void stop() {
        backend.close();
        // Drops devices, groups, homes and handlers added during the test.
        CloudStandIn.reset();
    }

    private static String text(int id) {
        // Resolves a string resource, so assertions follow the app's own text rather than a
        // hard-coded copy.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The list row (or grid cell) that shows the given name. */
    private static View row(MainActivity main, String name) {
        // Fails with the name in the message when the text is absent, instead of a later null
        // pointer.
        View title = Screen.findText(main, name);
        assertNotNull(name + " is not on screen", title);
        // Assumes the name's TextView sits two levels below the row or cell it belongs to.
        return (View) title.getParent().getParent();
    }

    private static int switchImage(View row) {
        ImageView sw = row.findViewById(R.id.ivSwitch);
        // The shadow records which drawable resource the image came from, so tests compare it with
        // R.drawable.switch_on or switch_off.
        return shadowOf(sw.getDrawable()).getCreatedFromResId();
    }

    /** The view a tap on the given one reaches (a list popup's row, not its text). */
    private static View clickable(View view) {
        // Climbs until it meets a view with a click listener or runs out of View parents; in the
        // latter case the topmost view is returned.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The next screen started through the router, which hands over on its own thread. */
    private static Intent awaitStarted() throws InterruptedException {
        // Up to 40 rounds of 50 ms sleep plus 50 ms of screen waiting, roughly four seconds,
        // before giving up with null.
        for (int i = 0; i < 40; i++) {
            Intent next = nextStarted();
            if (next != null) {
                return next;
            }
            // A real sleep is needed because the router hands over on another thread, which the
            // looper alone does not run.
            Thread.sleep(50);
            Screen.waitFor(Duration.ofMillis(50));
        }
        return null;
    }

    private static Intent nextStarted() {
        // Each call removes the intent it returns from Robolectric's queue, so calling it once
        // discards an earlier start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeTabShowsTheCurrentHomeWithItsRoomsDevicesAndBanners() throws Exception {
        HomeFixture.signedInWithHome();
        MainActivity main = MainScreen.start();

        assertNotNull(Screen.findText(main, "Lake House"));
        assertNotNull(Screen.findText(main, "Berlin"));
        assertNotNull(Screen.findText(main, text(R.string.all_dev)));
        assertNotNull(Screen.findText(main, "Living room"));
        assertNotNull(Screen.findText(main, "Kitchen"));
        assertNotNull(Screen.findText(main, "Desk Lamp"));
        assertNotNull(Screen.findText(main, "Kettle"));
        Banner banner = main.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getAdapter().getRealCount() > 0);
        // Writes an image of the screen to target/home-main.png for inspection; nothing is
        // asserted on it.
        Screen.screenshot(main, new java.io.File("target/home-main.png"));
    }

    @Test
    public void bottomTabsFollowTheMenuAndEachOpensItsPage() throws Exception {
        HomeFixture.signedInWithHome();
        MainActivity main = MainScreen.start();

        // the menu list the launcher fetched from the backend is cached for the next starts
        assertFalse(SharedPreferenceUtil.getInstance().get(Constant.menuData, "").isEmpty());
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertTrue(pager.getAdapter().getCount() >= 1);
        // the third menu, the shop, has the shop's title and icons
        ViewGroup shopTab = (ViewGroup) MainScreen.tab(main, text(R.string.mf_family_tab_shop));
        // The tab's icon is the first child of its first child.
        ImageView shopIcon = (ImageView) ((ViewGroup) shopTab.getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.tabbar_shop_normal, shadowOf(shopIcon.getDrawable()).getCreatedFromResId());
        // Building every page catches a tab whose fragment fails to instantiate.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            assertNotNull(pager.getAdapter().instantiateItem(pager, i));
        }
    }

    @Test
    public void menuCodesWithoutABuiltPageGetNoTabSoTabsAndPagesLineUp() throws Exception {
        HomeFixture.signedInWithHome();
        // A cached menu of three codes; the assertions below expect only home_page to get a page
        // and tab.
        SharedPreferenceUtil.getInstance().put(Constant.menuData,
                "[{\"menuCode\":\"forum\",\"sort\":1,\"status\":1},{\"menuCode\":\"home_page\",\"sort\":2,\"status\":1},"
                        + "{\"menuCode\":\"sq_home\",\"sort\":3,\"status\":1}]");
        // a later start: the launcher's menu request is refused, so the cached list stays
        backend.close();
        // With the backend closed the menu request fails, so the main screen uses the cached list
        // above.
        MainActivity main = MainScreen.start();
        // Restarted so stop() has an open backend to close.
        backend = LocalBackend.start();

        ViewPager pager = main.findViewById(R.id.viewPager);
        // Only one of the three cached codes has a page, so the pager holds exactly one.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("com.solvivik.smart.home.fragment.HomeFragment",
                pager.getAdapter().instantiateItem(pager, 0).getClass().getName());
        assertNotNull(Screen.findText(main, "Desk Lamp"));
    }

    @Test
    public void backTwiceExitsButOnceOnlyWarns() throws Exception {
        HomeFixture.signedInWithHome();
        MainActivity main = MainScreen.start();

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only warns and leaves the activity open.
        assertFalse(main.isFinishing());
        Screen.waitFor(Duration.ofMillis(300));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second press 300 ms later still lies inside the exit window, so this one finishes the
        // activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void switchingADeviceFromTheListPublishesTheOppositeStateAndTheRowFollows() throws Exception {
        HomeFixture f = HomeFixture.signedInWithHome();
        MainActivity main = MainScreen.start();
        View lamp = row(main, "Desk Lamp");
        // The lamp was created with data point 1 false, so it starts off.
        assertEquals(R.drawable.switch_off, switchImage(lamp));

        lamp.findViewById(R.id.ivSwitch).performClick();
        Screen.waitFor(Duration.ofMillis(500));

        // The click must have changed data point 1 to true in the SDK's device cache, the opposite
        // of its earlier state.
        assertEquals(Boolean.TRUE, ThingHomeSdk.getDataInstance().getDeviceBean(f.lamp.getDevId()).getDps().get("1"));
        // The row is looked up again because the list may rebind a different view after the
        // update.
        assertEquals(R.drawable.switch_on, switchImage(row(main, "Desk Lamp")));
    }

    @Test
    public void aSwitchableDeviceThatHasNotReportedItsSwitchShowsOff() throws Exception {
        HomeFixture f = HomeFixture.signedInWithHome();
        DeviceBean plug = HomeFixture.switchable("Plug", false);
        // Removes data point 1 entirely, so the device has never reported its switch; the row must
        // still show off rather than fail.
        plug.getDps().clear();
        CloudStandIn.addDevice(f.home.getHomeId(), plug);
        MainActivity main = MainScreen.start();

        assertEquals(R.drawable.switch_off, switchImage(row(main, "Plug")));
    }

    @Test
    public void aDeviceGoingOfflineShowsOfflineLive() throws Exception {
        HomeFixture f = HomeFixture.signedInWithHome();
        MainActivity main = MainScreen.start();
        assertNull(Screen.findText(main, text(R.string.devicelist_offline_remind)));

        // Takes the kettle offline in the cloud; the list must show the offline notice after the
        // wait without a restart.
        CloudStandIn.setDeviceOnline(f.kettle.getDevId(), false);
        Screen.waitFor(Duration.ofMillis(500));

        assertNotNull(Screen.findText(main, text(R.string.devicelist_offline_remind)));
    }

    @Test
    public void tappingADeviceOpensItsPanel() throws Exception {
        HomeFixture f = HomeFixture.signedInWithHome();
        MainActivity main = MainScreen.start();
        // Discards an intent already queued by the start, so the next call sees only the tap's
        // intent.
        nextStarted();

        row(main, "Kettle").performClick();

        // Read without waiting: opening the panel starts the activity on the same thread as the
        // click.
        Intent panel = nextStarted();
        assertEquals(ThingRCTSmartPanelActivity.class.getName(), panel.getComponent().getClassName());
        assertEquals(f.kettle.getDevId(), panel.getStringExtra(ThingRCTSmartPanelActivity.EXTRA_DEV_ID));
    }

    @Test
    public void tappingAnEmptyGroupOffersManageOrDismiss() throws Exception {
        HomeFixture f = HomeFixture.signedInWithHome();
        // No device ids are passed, so the group is empty.
        long groupId = f.addLightsGroup("Hall Lights").getId();
        MainActivity main = MainScreen.start();

        row(main, "Hall Lights").performClick();
        Screen.waitFor(Duration.ofMillis(300));
        assertNotNull(Screen.findText(main, text(R.string.group_no_device)));
        assertNotNull(Screen.findText(main, text(R.string.group_no_device_manage)));

        // Dismissing must delete the group from the SDK cache and drop its row from the list.
        Screen.findText(main, text(R.string.group_no_device_dismiss)).performClick();
        Screen.waitFor(Duration.ofSeconds(1));
        assertNull(ThingHomeSdk.getDataInstance().getGroupBean(groupId));
        assertNull(Screen.findText(main, "Hall Lights"));
    }

    @Test
    public void theMoreMenuSwitchesToTheListDisplayAndKeepsIt() throws Exception {
        HomeFixture.signedInWithHome();
        MainActivity main = MainScreen.start();

        // The more button opens a menu headed by the device management title.
        main.findViewById(R.id.rl_more).performClick();
        Screen.waitFor(Duration.ofMillis(300));
        assertNotNull(Screen.findText(main, text(R.string.homepage_device_management_title)));
        Screen.findText(main, text(R.string.mf_family_list_view)).performClick();
        Screen.waitFor(Duration.ofMillis(300));

        // Choosing the list view stores display_type 0; the default of 1 makes an unsaved setting
        // fail.
        assertEquals(0, (int) SharedPreferenceUtil.getInstance().get("display_type", 1));
        // the list rows carry the room name
        assertNotNull(Screen.findText(main, "Living room"));
        // List rows carry a room-name view, which grid cells are not expected to have.
        assertTrue(row(main, "Desk Lamp").findViewById(R.id.tvRoomName) != null);
    }

    @Test
    public void theHomeNameSwitchesToAnotherHome() throws Exception {
        HomeFixture f = HomeFixture.signedInWithHome();
        // The second home has a single room, Porch, and no devices.
        f.addHome("Beach Hut");
        MainActivity main = MainScreen.start();
        assertNotNull(Screen.findText(main, "Lake House"));

        main.findViewById(R.id.tvHomeName).performClick();
        Screen.waitFor(Duration.ofMillis(300));
        // The popup row's text has no listener of its own, so the tap goes to its clickable
        // ancestor.
        clickable(Screen.findText(main, "Beach Hut")).performClick();
        Screen.waitFor(Duration.ofSeconds(1));

        assertNotNull(Screen.findText(main, "Beach Hut"));
        assertNotNull(Screen.findText(main, "Porch"));
        // After the switch the first home's rooms are gone from the screen.
        assertNull(Screen.findText(main, "Living room"));
    }

    @Test
    public void weatherShowsInTheTopBarAndItsPageOpens() throws Exception {
        HomeFixture.signedInWithHome();
        // Canned JSON replies for the weather and dashboard calls; the top bar joins temperature,
        // degree sign, two spaces and condition.
        CloudStandIn.setApiHandler("tuya.p.weather.city.aggregate",
                (name, version, params) -> "{\"temp\":\"21\",\"condition\":\"Sunny\"}");
        CloudStandIn.setApiHandler("tuya.m.location.dashboard.list",
                (name, version, params) -> "[{\"fieldName\":\"temp\",\"name\":\"Temperature\",\"value\":\"21\",\"unit\":\"C\"},"
                        + "{\"fieldName\":\"humidity\",\"name\":\"Humidity\",\"value\":\"40\",\"unit\":\"%\"}]");
        MainActivity main = MainScreen.start();
        assertNotNull(Screen.findText(main, "21℃  Sunny"));
        // Discards an intent already queued by the start.
        nextStarted();

        main.findViewById(R.id.ll_weather_detail).performClick();
        // This start goes through the router on its own thread, so it is polled for instead of
        // read at once.
        Intent weather = awaitStarted();
        assertEquals("com.solvivik.smart.home.weather.WeatherActivity", weather.getComponent().getClassName());
        // Robolectric only records the start, so the weather page is built by hand from the
        // recorded intent.
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(
                com.solvivik.smart.home.weather.WeatherActivity.class, weather).setup().get();
        Screen.waitFor(Duration.ofSeconds(1));
        assertNotNull(Screen.findText(page, "Sunny"));
        assertNotNull(Screen.findText(page, "Humidity"));
        // The dashboard's value 40 and unit % are shown joined as 40%.
        assertNotNull(Screen.findText(page, "40%"));
    }

    @Test
    public void theAddButtonStartsPairing() throws Exception {
        HomeFixture.signedInWithHome();
        // All location, Bluetooth, camera and media permissions are granted beforehand, so the add
        // button can go straight to pairing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES");
        MainActivity main = MainScreen.start();
        nextStarted();

        main.findViewById(R.id.ivAdd).performClick();
        // Read without waiting, so pairing is expected to start on the same thread as the tap.
        assertEquals(DeviceActivatorActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
