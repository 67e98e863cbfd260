/*
 * Robolectric test of the guest entry. Two clicks on the launch screen, the anonymous entry and
 * then the anonymous login, must lead to the main screen with a tourist user named with the
 * default name and a current home id above zero, and the launch screen must be finishing. A
 * LocalBackend runs for the test, and CloudStandIn is reset after it.
 */
package com.solvivik.smart.user.user;

import static com.solvivik.smart.user.user.AccountScreens.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.user.R;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.tuya.manager.TuyaApiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Trying the app without an account, from the launch screen. */
@RunWith(RobolectricTestRunner.class)
public class TouristLoginTest {

    private LocalBackend backend;

    @Before
    public void startBackend() {
        backend = LocalBackend.start();
    }

    @After
    public void stop() {
        backend.close();
        CloudStandIn.reset();
    }

    @Test
    public void aGuestGetsAnAccountAndAFirstHomeAndTheMainScreen() throws Exception {
        Activity flash = AccountScreens.start();
        byText(flash, R.string.mf_user_anonymous_entry).performClick();
        // Both texts are looked up on the launch activity, the second only after the first click.
        byText(flash, R.string.mf_user_anonymous_login).performClick();

        assertTrue(AccountScreens.waitForMainScreen());
        User guest = ThingHomeSdk.getUserInstance().getUser();
        // The guest is a tourist user named with the app's mf_user_default_name string and already
        // has a home.
        assertEquals(User.TYPE_TOURIST, guest.getUserType());
        assertEquals(flash.getString(R.string.mf_user_default_name), guest.getNickName());
        assertTrue(TuyaApiManager.getInstance().getCurrentHomeId() > 0);
        assertTrue(flash.isFinishing());
    }
}
