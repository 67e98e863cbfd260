/*
 * Robolectric tests that log in with an account and a password and check what the app does with
 * the answer. Each test starts a LocalBackend before it, and after it closes that backend and
 * resets CloudStandIn, so accounts added with CloudStandIn.addAccount stay within one test.
 * openLogin reaches LoginActivity from the launch screen. The tests then type into its fields and
 * click, and check the main screen, the user the SDK holds, the toast shown or the enabled state
 * of the login button.
 */
package com.solvivik.smart.user.user;

import static com.solvivik.smart.user.user.AccountScreens.byText;
import static com.solvivik.smart.user.user.AccountScreens.latestToast;
import static com.solvivik.smart.user.user.AccountScreens.open;
import static com.solvivik.smart.user.user.AccountScreens.openForResult;
import static com.solvivik.smart.user.user.AccountScreens.returnResult;
import static com.solvivik.smart.user.user.AccountScreens.type;
import static com.solvivik.smart.user.user.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.user.R;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.user.user.activity.LoginActivity;
import com.solvivik.smart.user.user.activity.SelectCountryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in with an account and a password, from the launch screen's "Log in". */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LocalBackend backend;

    @Before
    public void startBackend() {
        backend = LocalBackend.start();
    }

    @After
    public void stop() {
        // Closing the backend and resetting CloudStandIn here, after every test, keeps the
        // accounts one test adds out of the next test.
        backend.close();
        CloudStandIn.reset();
    }

    /**
     * Reaches the login screen the way a user does: the launch activity AccountScreens.start
     * returns, a click on its login text, then the LoginActivity that click started.
     */
    private static LoginActivity openLogin() throws Exception {
        Activity flash = AccountScreens.start();
        byText(flash, R.string.mf_user_login).performClick();
        return open(LoginActivity.class);
    }

    @Test
    public void phoneAndPasswordOfThePickedCountryOpenTheMainScreen() throws Exception {
        // The account is stored as country code 33 plus the national number, and the assertion at
        // the end expects the SDK username to be the two joined as 33-61234567890.
        CloudStandIn.addAccount("33", "61234567890", "secret12");
        LoginActivity login = openLogin();

        login.findViewById(R.id.rlCountry).performClick();
        // The country row starts the country picker from login, and openForResult takes that
        // picker started for a result with request code 200.
        SelectCountryActivity picker = openForResult(login, SelectCountryActivity.class, 200);
        type(picker.findViewById(R.id.etSearch), "fra");
        // Typing fra filters the list; waitUntil is asserted, so the test fails if a France row
        // never appears.
        assertTrue(waitUntil(() -> Screen.findText(picker, "France") != null));
        ((View) Screen.findText(picker, "France").getParent()).performClick();
        assertTrue(picker.isFinishing());
        // Picking a country finishes the picker, and returnResult hands its result back to login,
        // which must then show the name joined to the code as France+33.
        returnResult(picker, login);
        assertNotNull(Screen.findText(login, "France+33"));

        type(login.findViewById(R.id.etAccount), "61234567890");
        type(login.findViewById(R.id.etPwd), "secret12");
        login.findViewById(R.id.btnLogin).performClick();

        // With the country picked and both fields filled, Login must lead to the main screen and a
        // user named code-dash-number.
        assertTrue(AccountScreens.waitForMainScreen());
        assertEquals("33-61234567890", ThingHomeSdk.getUserInstance().getUser().getUsername());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheCloudsMessage() throws Exception {
        // The stored password is secret12 and the test types secret13, so only the password
        // differs.
        CloudStandIn.addAccount("1", "ann@example.com", "secret12");
        LoginActivity login = openLogin();

        type(login.findViewById(R.id.etAccount), "ann@example.com");
        type(login.findViewById(R.id.etPwd), "secret13");
        login.findViewById(R.id.btnLogin).performClick();

        // The refusal shows as a toast carrying the cloud's message text, awaited before its text
        // is compared.
        assertTrue(waitUntil(() -> latestToast() != null));
        assertEquals("The account or password is wrong", latestToast());
        // A refused login leaves the SDK logged out and no main screen requested, and keeps the
        // button enabled for another try.
        assertFalse(ThingHomeSdk.getUserInstance().isLogin());
        assertFalse(AccountScreens.mainScreenRequested());
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void theButtonStaysOffUntilBothFieldsAreFilledEnough() throws Exception {
        // No account is added: the button is only checked for being enabled, never clicked.
        LoginActivity login = openLogin();
        View button = login.findViewById(R.id.btnLogin);

        type(login.findViewById(R.id.etAccount), "ann@example.com");
        assertFalse(button.isEnabled());
        // The steps show the rule: secret (six characters) enables the button, secre (five)
        // disables it again, and an empty account disables it even with a six-character password.
        type(login.findViewById(R.id.etPwd), "secret");
        assertTrue(button.isEnabled());
        type(login.findViewById(R.id.etPwd), "secre");
        assertFalse(button.isEnabled());
        type(login.findViewById(R.id.etPwd), "secret");
        type(login.findViewById(R.id.etAccount), "");
        assertFalse(button.isEnabled());
    }
}
