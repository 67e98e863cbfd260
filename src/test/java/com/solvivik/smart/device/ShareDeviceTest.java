/*
 * Shares a device or a group with another account from its panel and lists and removes shares,
 * under Robolectric against a locally started backend. setUp creates the receiving account and the
 * signed-in owner with a home holding one plug. openShares() walks from the app start through the
 * device manager to the plug's panel and its share entry. addShare() fills and saves the add-share
 * form and, only when the form finished, hands its result back to the share page. The tests check
 * each step on screen and in the cloud's share records. They cover adding and removing a device
 * share and sharing a group through its own panel. They also cover refusing an empty or
 * unregistered account.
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

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.device.activity.AddDeviceShareActivity;
import com.solvivik.smart.device.activity.DeviceShareActivity;
import com.solvivik.smart.device.activity.DeviceManagerActivity;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.tuya.utils.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * Share a device with another account from its panel (the SDK's share entry routes to the app's
 * share page), list the shares and remove one.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDeviceTest {

    /**
     * Started for each test and closed in tearDown before the cloud state is reset.
     */
    private LocalBackend backend;
    private HomeBean home;
    /**
     * The one plug every test shares; its id keys the cloud share lookups.
     */
    private DeviceBean lamp;

    @Before
    public void setUp() {
        backend = LocalBackend.start();
        // The receiving account must exist before any share to it is saved; unregistered accounts
        // are refused, as the last test shows.
        DeviceFlows.account("bob@example.com");
        DeviceFlows.account("me@example.com");
        DeviceFlows.signIn("me@example.com");
        home = DeviceFlows.home("My home");
        lamp = DeviceFlows.plug(home.getHomeId(), "Lamp");
    }

    @After
    public void tearDown() {
        backend.close();
        CloudStandIn.reset();
    }

    /** The program's start, the lamp's panel, its "Share device" entry: the app's share page. */
    private DeviceShareActivity openShares() throws Exception {
        DeviceFlows.start(home);
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                DeviceManagerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity from = DeviceFlows.next(DeviceManagerActivity.class);
        Activity panel = DeviceFlows.openPanel(from, lamp);
        // The panel's entry is matched by its label; clicking it must land on the app's share
        // page.
        click(panel, "Share device");
        return DeviceFlows.next(DeviceShareActivity.class);
    }

    /** Fills the add-share form, saves, and hands its result back to the share page. */
    private AddDeviceShareActivity addShare(DeviceShareActivity shares, String account) {
        click(shares, shares.getString(R.string.mf_device_add_share));
        // This request intent is used both to build the form and again in receiveResult, so the
        // share page sees its own request answered.
        Intent request = shadowOf(shares).getNextStartedActivityForResult().intent;
        ActivityController<AddDeviceShareActivity> form = Robolectric.buildActivity(AddDeviceShareActivity.class, request).setup();
        DeviceFlows.idle();
        DeviceFlows.type(form.get(), account);
        click(form.get(), form.get().getString(R.string.save));
        // Save finishes the form only when the account is accepted. On a refusal no result is
        // returned and the form stays open for the caller to inspect or retry.
        if (form.get().isFinishing()) {
            shadowOf(shares).receiveResult(request, shadowOf(form.get()).getResultCode(), shadowOf(form.get()).getResultIntent());
            DeviceFlows.idle();
        }
        // Returned whether it finished or not; anUnknownOrEmptyAccountKeepsTheFormOpen types into
        // this same instance again.
        return form.get();
    }

    @Test
    public void aDeviceIsSharedWithAnAccountListedAndRemoved() throws Exception {
        DeviceShareActivity shares = openShares();
        // A new device has no shares, so the page shows its empty-state message.
        assertTrue(shows(shares, shares.getString(R.string.mf_device_no_share)));

        addShare(shares, "bob@example.com");
        assertTrue(shows(shares, "bob@example.com"));
        // The cloud must record exactly one share user for the lamp, matching the one row on
        // screen.
        assertEquals(1, CloudHomes.shareUsersOfDevice(lamp.getDevId()).size());

        // With one share listed, the first delete control is that share's; Confirm answers the
        // dialog.
        click(shares, shares.getString(R.string.delete));
        click(shares, shares.getString(R.string.Confirm));
        assertFalse(shows(shares, "bob@example.com"));
        // Removal is checked both on screen and in the cloud, so a row hidden only locally would
        // fail.
        assertTrue(CloudHomes.shareUsersOfDevice(lamp.getDevId()).isEmpty());
    }

    @Test
    public void aGroupIsSharedAndListedThroughTheGroupShares() throws Exception {
        GroupBean lights = new GroupBean();
        lights.setName("All lights");
        lights.setDevIds(Collections.singletonList(lamp.getDevId()));
        // The group returned by addGroup is kept because its id is what the group-share lookup at
        // the end uses.
        lights = CloudStandIn.addGroup(home.getHomeId(), lights);
        DeviceFlows.start(home);
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                DeviceManagerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity from = DeviceFlows.next(DeviceManagerActivity.class);
        // The group is converted to a base device bean so the same panel-opening utility used for
        // devices opens the group's panel; get(0) is the only element of the one-item list.
        DeviceUtils.openDevicePanel(from, DeviceUtils.groupsToBaseDeviceBeans(Collections.singletonList(lights)).get(0));
        Activity panel = DeviceFlows.next(ThingRCTSmartPanelActivity.class);
        // A group's panel offers "Share group" instead of "Share device", yet it leads to the same
        // share page class.
        click(panel, "Share group");
        DeviceShareActivity shares = DeviceFlows.next(DeviceShareActivity.class);

        addShare(shares, "bob@example.com");
        assertTrue(shows(shares, "bob@example.com"));
        // Group shares are counted through the group's share members, not through the device share
        // users that the lamp test reads.
        assertEquals(1, CloudHomes.groupShareMembers(lights.getId()).size());
    }

    @Test
    public void anUnknownOrEmptyAccountKeepsTheFormOpen() throws Exception {
        DeviceShareActivity shares = openShares();
        // An empty account is refused before any request; the toast text is the one the form keeps
        // for that case.
        AddDeviceShareActivity form = addShare(shares, "");
        assertEquals(form.getString(R.string.account_not_empty), DeviceFlows.lastToast());

        // The form is still open from the refused attempt, so the same instance is typed into and
        // saved again.
        DeviceFlows.type(form, "nobody@example.com");
        click(form, form.getString(R.string.save));
        assertFalse(form.isFinishing());
        assertEquals("No account with this name is registered", DeviceFlows.lastToast());
        // No share may be stored for either refused attempt.
        assertTrue(CloudHomes.shareUsersOfDevice(lamp.getDevId()).isEmpty());
    }
}
