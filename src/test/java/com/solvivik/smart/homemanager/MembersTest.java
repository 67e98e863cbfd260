/*
 * Checks adding, promoting and removing members of a home from the settings and member edit
 * screens. The setup creates three accounts and leaves the last one signed in as owner of one
 * home. Each test then adds members through HomeFlows.member, starts the app and opens that home's
 * settings. Member state is read back from CloudHomes by account.
 */
package com.solvivik.smart.homemanager;

import static com.solvivik.smart.homemanager.HomeFlows.assertGone;
import static com.solvivik.smart.homemanager.HomeFlows.assertShows;
import static com.solvivik.smart.homemanager.HomeFlows.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.homemanager.activity.AddMemberActivity;
import com.solvivik.smart.homemanager.activity.HomeSettingActivity;
import com.solvivik.smart.homemanager.activity.MemberEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Members of a home: added by account and country, their role changed, removed; what an admin may do. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    private HomeBean lake;

    @Before
    public void home() {
        HomeFlows.account("bob@example.com");
        HomeFlows.account("cat@example.com");
        // The account made last is the one signed in and owns the home; tests that need another
        // account sign it in themselves.
        HomeFlows.account("ann@example.com");
        HomeFlows.signIn("ann@example.com");
        lake = HomeFlows.home("Lake house");
    }

    @After
    public void stop() {
        CloudStandIn.reset();
    }

    /**
     * Searches the home's members by account and returns null when the account is not a member,
     * which the removal test relies on.
     */
    private static MemberBean memberOf(long homeId, String account) throws Exception {
        for (MemberBean member : CloudHomes.members(homeId)) {
            if (account.equals(member.getAccount())) {
                return member;
            }
        }
        return null;
    }

    /**
     * Fills in the name and account on the add screen and taps add, returning that screen so the
     * caller can check whether it finished.
     */
    private static AddMemberActivity addMember(HomeSettingActivity settings, String name, String account) {
        click(settings, R.string.mf_family_add_member);
        AddMemberActivity add = HomeFlows.next(AddMemberActivity.class);
        ((EditText) add.findViewById(R.id.etName)).setText(name);
        ((EditText) add.findViewById(R.id.etAccount)).setText(account);
        HomeFlows.clickId(add, R.id.btnAdd);
        return add;
    }

    @Test
    public void theOwnerInvitesAnAccountOfTheDefaultCountry() throws Exception {
        HomeFlows.start();
        HomeSettingActivity settings = HomeFlows.openHomeSettings("Lake house");

        AddMemberActivity add = addMember(settings, "Bob", "bob@example.com");

        assertTrue(add.isFinishing());
        // An account added through the screen is only invited, and settings lists it with the
        // waiting-to-join label.
        assertEquals(CloudHomes.STATUS_INVITED, memberOf(lake.getHomeId(), "bob@example.com").getMemberStatus());
        assertShows(settings, "Bob");
        assertShows(settings, settings.getString(R.string.family_wait_join));
    }

    @Test
    public void anAccountThatIsNotRegisteredIsNotAdded() throws Exception {
        HomeFlows.start();
        HomeSettingActivity settings = HomeFlows.openHomeSettings("Lake house");

        AddMemberActivity add = addMember(settings, "Nobody", "nobody@example.com");

        // For an unregistered account the add screen stays open and the home keeps only its owner,
        // a member count of 1.
        assertFalse(add.isFinishing());
        assertEquals(1, CloudHomes.members(lake.getHomeId()).size());
    }

    @Test
    public void theOwnerMakesAMemberAdminAndRemovesAnother() throws Exception {
        HomeFlows.member(lake.getHomeId(), "bob@example.com", "Bob", true);
        HomeFlows.member(lake.getHomeId(), "cat@example.com", "Cat", true);
        HomeFlows.start();
        HomeSettingActivity settings = HomeFlows.openHomeSettings("Lake house");

        click(settings, "Bob");
        MemberEditActivity bob = HomeFlows.next(MemberEditActivity.class);
        assertShows(bob, "bob@example.com");
        // Tapping the current role label opens the role choices; picking the manager one sets the
        // cloud role to admin.
        click(bob, bob.getString(R.string.family_ordinary_member));
        click(bob, bob.getString(R.string.thing_manager));
        assertEquals(CloudHomes.ROLE_ADMIN, memberOf(lake.getHomeId(), "bob@example.com").getRole());
        assertShows(bob, bob.getString(R.string.thing_manager));

        click(settings, "Cat");
        MemberEditActivity cat = HomeFlows.next(MemberEditActivity.class);
        click(cat, R.string.mf_family_remove_member);
        click(cat, cat.getString(com.solvivik.tuya.R.string.Confirm));
        assertTrue(cat.isFinishing());
        // Removal deletes the member in the cloud and also drops the name from the settings list
        // still open underneath.
        assertEquals(null, memberOf(lake.getHomeId(), "cat@example.com"));
        assertGone(settings, "Cat");
    }

    @Test
    public void anAdminRemovesPlainMembersButChangesNoRoleAndNotTheOwner() throws Exception {
        MemberBean bob = HomeFlows.member(lake.getHomeId(), "bob@example.com", "Bob", true);
        HomeFlows.member(lake.getHomeId(), "cat@example.com", "Cat", true);
        // The owner, still signed in, promotes the first member before that account signs in, so
        // the admin role is already set when settings opens.
        HomeFlows.makeAdmin(bob.getMemberId());
        HomeFlows.signIn("bob@example.com");
        HomeFlows.start();
        HomeSettingActivity settings = HomeFlows.openHomeSettings("Lake house");

        click(settings, "Cat");
        MemberEditActivity cat = HomeFlows.next(MemberEditActivity.class);
        assertShows(cat, cat.getString(R.string.mf_family_remove_member));
        // An admin can open the role choices for a plain member, but the manager option is not
        // offered.
        click(cat, cat.getString(R.string.family_ordinary_member));
        assertGone(cat, cat.getString(R.string.thing_manager));

        // The owner's row is found by account; an admin gets no remove action on it.
        click(settings, "ann@example.com");
        MemberEditActivity ann = HomeFlows.next(MemberEditActivity.class);
        assertGone(ann, ann.getString(R.string.mf_family_remove_member));
    }
}
