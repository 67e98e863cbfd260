/*
 * Drives the screens that list shares other accounts made to the signed-in account, under
 * Robolectric against a locally started backend. setUp creates two accounts and signs in as the
 * sharer. It builds that account's home with two plugs and shares both with the other account,
 * then signs back in as the receiver so the tests see the share from the receiving side. Each test
 * opens the received-share list through open(), acts on its views, and checks the screen and the
 * cloud records. tearDown closes the backend and resets the cloud state so no account, home or
 * share carries into the next test.
 */
package com.solvivik.smart.device;

import static com.solvivik.smart.device.DeviceFlows.click;
import static com.solvivik.smart.device.DeviceFlows.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.device.activity.MyReceiveShareActivity;
import com.solvivik.smart.device.activity.MyReceiveShareEditActivity;
import com.solvivik.smart.host.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shares I received: the list, a sharer's detail with the remark renamed, and removing a sharer. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedSharesTest {

    /**
     * Started fresh for every test and kept so tearDown can close it.
     */
    private LocalBackend backend;
    /**
     * The receiver's own home, created after the final sign-in so it belongs to the receiving
     * account; open() starts the app with it.
     */
    private HomeBean home;

    @Before
    public void setUp() {
        backend = LocalBackend.start();
        DeviceFlows.account("me@example.com");
        DeviceFlows.account("bob@example.com");
        // The sharer must be the signed-in account while its home and plugs are created, so that
        // they are owned by the account that shares them.
        DeviceFlows.signIn("bob@example.com");
        HomeBean bobs = DeviceFlows.home("Bob's home");
        DeviceBean plug = DeviceFlows.plug(bobs.getHomeId(), "Garage plug");
        DeviceBean lamp = DeviceFlows.plug(bobs.getHomeId(), "Porch lamp");
        // Both device ids go into one share call, which is why the list later shows one sharer row
        // whose detail holds two devices.
        DeviceFlows.share(bobs.getHomeId(), "me@example.com", plug.getDevId(), lamp.getDevId());
        DeviceFlows.signIn("me@example.com");
        home = DeviceFlows.home("My home");
    }

    @After
    public void tearDown() {
        // The backend is closed before the cloud state is reset; both must happen each time, or
        // the next test would start with this test's accounts and shares.
        backend.close();
        CloudStandIn.reset();
    }

    /** Opens the list as the home tab's "shares I received" header does. */
    private MyReceiveShareActivity open() throws Exception {
        DeviceFlows.start(home);
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application
        // context rather than from an activity.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                MyReceiveShareActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return DeviceFlows.next(MyReceiveShareActivity.class);
    }

    @Test
    public void detailShowsTheSharedDevicesAndTheRemarkIsRenamed() throws Exception {
        MyReceiveShareActivity list = open();
        // The row is found by the sharer's account text, the only row the list can hold here.
        click(list, "bob@example.com");
        MyReceiveShareEditActivity detail = DeviceFlows.next(MyReceiveShareEditActivity.class);
        // Both plugs from setUp must be listed, proving the detail reads the whole share and not
        // just its first device.
        assertTrue(shows(detail, "Garage plug") && shows(detail, "Porch lamp"));

        // The screen keeps its remark row hidden (MyReceiveShareEditActivity.init); its click is what
        // renames.
        detail.findViewById(R.id.remark).performClick();
        // Lets the rename dialog appear before text is typed into it.
        DeviceFlows.idle();
        DeviceFlows.type(detail, "Uncle Bob");
        click(detail, detail.getString(R.string.Confirm));

        // The subtitle view inside the remark row holds the remark now shown, so the screen must
        // update without reopening.
        TextView remark = detail.findViewById(R.id.remark).findViewById(R.id.tvSubTitle);
        assertEquals("Uncle Bob", remark.getText().toString());
        // Index 0 is used because setUp creates exactly one received share.
        assertEquals("Uncle Bob", CloudHomes.receivedShares().get(0).getRemarkName());
    }

    @Test
    public void removingASharerGivesBackAllTheirDevices() throws Exception {
        MyReceiveShareActivity list = open();
        // With a single sharer listed, the first delete control belongs to it; the Confirm click
        // answers the confirmation dialog.
        click(list, list.getString(R.string.delete));
        click(list, list.getString(R.string.Confirm));

        assertTrue(CloudHomes.receivedShares().isEmpty());
        // Removing the sharer must also empty the home's shared-device list, not only the
        // received-share list.
        assertTrue(CloudHomes.homeDetail(home.getHomeId()).getSharedDeviceList().isEmpty());
    }
}
