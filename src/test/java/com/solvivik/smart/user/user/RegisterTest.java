/*
 * Robolectric tests of signing up with a verification code. The launch screen's sign-up button
 * leads to the account screen, then to code entry, then to a password screen, and in one test to a
 * profile screen, before the main screen. A LocalBackend runs around each test, and CloudStandIn
 * is reset after it. enterAccount and typeTheCodeSent share EMAIL: the code is read from
 * CloudStandIn for that address, so typeTheCodeSent must follow enterAccount(EMAIL). The checks
 * cover the user the SDK holds, the user record in the backend store and, for an account that
 * already exists, a dialog that leads to login.
 */
package com.solvivik.smart.user.user;

import static com.solvivik.smart.user.user.AccountScreens.byText;
import static com.solvivik.smart.user.user.AccountScreens.open;
import static com.solvivik.smart.user.user.AccountScreens.type;
import static com.solvivik.smart.user.user.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.user.R;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.user.user.activity.CodeInputActivity;
import com.solvivik.smart.user.user.activity.InputPasswordActivity;
import com.solvivik.smart.user.user.activity.RegisterAndCodeLoginActivity;
import com.solvivik.smart.user.user.activity.RegisterFinishActivity;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Registering an account with a verification code, from the launch screen's "Sign up". */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Used both as the typed account and as the key for reading the code that was sent, so the two
     * must match.
     */
    private static final String EMAIL = "bob@example.com";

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

    /** Sign up, type the account, agree, Next: the screen the app opens then is returned. */
    private static RegisterAndCodeLoginActivity enterAccount(String account) throws Exception {
        Activity flash = AccountScreens.start();
        byText(flash, R.string.mf_user_register).performClick();
        RegisterAndCodeLoginActivity register = open(RegisterAndCodeLoginActivity.class);
        View next = register.findViewById(R.id.btnNext);
        type(register.findViewById(R.id.etEmail), account);
        // Next stays off with an account typed until the agreement is ticked.
        assertFalse(next.isEnabled());
        register.findViewById(R.id.ivAgree).performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        // The activity returned is the account screen Next was clicked on; callers open whatever
        // screen follows themselves.
        return register;
    }

    /**
     * Opens the code screen Next started, types the last code CloudStandIn issued for EMAIL, and
     * returns the password screen that entering the code started.
     */
    private static InputPasswordActivity typeTheCodeSent() {
        CodeInputActivity codeInput = open(CodeInputActivity.class);
        String code = CloudStandIn.getLastVerifyCode(EMAIL);
        // Null here means no code was issued for EMAIL, and the test stops at this point rather
        // than typing nothing.
        assertNotNull(code);
        type(codeInput.findViewById(R.id.codeInput), code);
        return open(InputPasswordActivity.class);
    }

    @Test
    public void aCodeAndAPasswordMakeTheAccountAndOpenTheMainScreen() throws Exception {
        enterAccount(EMAIL);
        InputPasswordActivity password = typeTheCodeSent();

        View done = password.findViewById(R.id.btnLogin);
        // A six-letter password with no digit leaves Done off, while abc123 turns it on.
        type(password.findViewById(R.id.etPwd), "abcdef");
        assertFalse(done.isEnabled());
        type(password.findViewById(R.id.etPwd), "abc123");
        assertTrue(done.isEnabled());
        done.performClick();

        assertTrue(AccountScreens.waitForMainScreen());
        User user = ThingHomeSdk.getUserInstance().getUser();
        assertEquals(EMAIL, user.getEmail());
        // Polled with waitUntil rather than checked once, so the user record may reach the backend
        // store after the main screen starts.
        assertTrue(waitUntil(() -> backend.store().user(user.getUid()) != null));
    }

    @Test
    public void whenTheMenuAsksForAProfileItIsFilledInBeforeTheMainScreenAndKeptByItsSync() throws Exception {
        // Puts a personal_page menu entry titled Profile into the backend; with it, Done must lead
        // to the profile screen instead of the main screen.
        backend.store().putMenu("personal_page", "Profile", 9, 1);
        enterAccount(EMAIL);
        InputPasswordActivity password = typeTheCodeSent();
        // Waits until the menu data saved in shared preferences contains personal_page, so the app
        // has the entry before Done is clicked.
        assertTrue(waitUntil(() -> SharedPreferenceUtil.getInstance().get(Constant.menuData, "").contains("personal_page")));
        type(password.findViewById(R.id.etPwd), "abc123");
        password.findViewById(R.id.btnLogin).performClick();

        RegisterFinishActivity profile = open(RegisterFinishActivity.class);
        // Finish stays off until the profile is filled in with a name, a gender and a birthday.
        assertFalse(profile.findViewById(R.id.btnFinish).isEnabled());
        type(profile.findViewById(R.id.userName), "Bobby");
        profile.findViewById(R.id.rl_female).performClick();
        // the year wheel turned to last year: a birthday
        ((ViewGroup) profile.findViewById(R.id.yearPicker)).getChildAt(0).performClick();
        // Finish is clicked after a name, female and a birthday picked from the year wheel.
        profile.findViewById(R.id.btnFinish).performClick();

        assertTrue(AccountScreens.waitForMainScreen());
        User user = ThingHomeSdk.getUserInstance().getUser();
        assertEquals(EMAIL, user.getEmail());
        // The record and its nickName are checked in one condition, so the wait lasts until the
        // profile reached the store, not only the account.
        assertTrue(waitUntil(() -> backend.store().user(user.getUid()) != null
                && "Bobby".equals(backend.store().userInfo(backend.store().user(user.getUid())).get("nickName"))));
        Map<String, Object> registered = backend.store().userInfo(backend.store().user(user.getUid()));
        // Female is stored as gender 2, and some birthday must be present.
        assertEquals(2, registered.get("gender"));
        assertNotNull(registered.get("birthday"));

        // the main screen syncs the saved user at its start, then fetches the user's uuid
        open(MainActivity.class);
        // A uuid saved in shared preferences marks that the main screen got through its start
        // work; only then is the record read again.
        assertTrue(waitUntil(() -> !SharedPreferenceUtil.getInstance().get("uuid", "").isEmpty()));
        Map<String, Object> synced = backend.store().userInfo(backend.store().user(user.getUid()));
        // The sync must keep the same gender and birthday the profile step saved.
        assertEquals(2, synced.get("gender"));
        assertEquals(registered.get("birthday"), synced.get("birthday"));
    }

    @Test
    public void anAccountThatExistsIsRefusedWithTheLoginDialog() throws Exception {
        // The account exists before sign-up, so Next must end in the exit tip dialog instead of
        // the code screen.
        CloudStandIn.addAccount("1", EMAIL, "secret12");
        RegisterAndCodeLoginActivity register = enterAccount(EMAIL);

        // The dialog is found by the text of mf_user_account_exit_tip, read from the register
        // screen's resources.
        assertTrue(waitUntil(() -> Screen.findText(register, register.getString(R.string.mf_user_account_exit_tip)) != null));
        // Confirm on that dialog must start LoginActivity, which open then takes.
        AccountScreens.byText(register, R.string.Confirm).performClick();
        open(com.solvivik.smart.user.user.activity.LoginActivity.class);
    }
}
