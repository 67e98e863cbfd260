/*
 * Checks the home list in home management for an account with pending invitations. The setup works
 * as an earlier start would: the first account makes two homes and invites the second account to
 * both without auto-accept, then the second account signs in and makes a home of its own. The test
 * then starts the app, opens home management by its route, accepts one invitation and declines the
 * other, and checks both the screen and the cloud's homes.
 */
package com.solvivik.smart.homemanager;

import static com.solvivik.smart.homemanager.HomeFlows.assertGone;
import static com.solvivik.smart.homemanager.HomeFlows.assertShows;
import static com.solvivik.smart.homemanager.HomeFlows.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.standin.BaiduStandIn;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.homemanager.activity.HomeMangerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home management lists my homes and my pending invitations; an invitation is accepted or declined. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    /**
     * Runs after each test, since the steps add accounts, homes and places that must not carry
     * into the next test.
     */
    @After
    public void stop() {
        CloudStandIn.reset();
        BaiduStandIn.reset();
    }

    @Test
    public void invitationsAreListedAndAcceptedOrDeclined() throws Exception {
        HomeFlows.account("bob@example.com");
        HomeFlows.account("ann@example.com");
        HomeFlows.signIn("ann@example.com");
        HomeBean lake = HomeFlows.home("Lake house");
        HomeBean city = HomeFlows.home("City flat");
        // false leaves the member invited rather than joined, so each home gets a pending
        // invitation.
        HomeFlows.member(lake.getHomeId(), "bob@example.com", "Bob", false);
        HomeFlows.member(city.getHomeId(), "bob@example.com", "Bob", false);
        // Signing the invitee in switches the session, so the home made next belongs to that
        // account.
        HomeFlows.signIn("bob@example.com");
        HomeFlows.home("Bob's home");
        // the invitations come first in the cloud's list; the home tab shows a joined home
        assertShows(HomeFlows.mainScreen(), "Bob's home");

        HomeMangerActivity manager = HomeFlows.openHomeManager();
        assertShows(manager, "Bob's home");
        assertShows(manager, manager.getString(R.string.mf_family_pending_invitations));
        assertShows(manager, "Lake house");
        assertShows(manager, "City flat");

        click(manager, "Lake house");
        click(manager, R.string.invitation_accept);
        click(manager, "City flat");
        click(manager, R.string.invitation_refuse);

        assertGone(manager, manager.getString(R.string.mf_family_pending_invitations));
        assertShows(manager, "Lake house");
        assertGone(manager, "City flat");
        // The accepted home is kept with joined status, while the declined one is no longer found
        // at all.
        assertEquals(CloudHomes.STATUS_JOINED, CloudHomes.homeOrNull(lake.getHomeId()).getHomeStatus());
        assertNull(CloudHomes.homeOrNull(city.getHomeId()));
    }
}
