package com.solvivik.smart.user.user;

import static com.solvivik.smart.user.user.AccountScreens.byText;
import static com.solvivik.smart.user.user.AccountScreens.latestToast;
import static com.solvivik.smart.user.user.AccountScreens.open;
import static com.solvivik.smart.user.user.AccountScreens.type;
import static com.solvivik.smart.user.user.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.standin.CloudAccounts;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.user.R;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.user.activity.CodeInputActivity;
import com.solvivik.smart.user.user.activity.InputPasswordActivity;
import com.solvivik.smart.user.user.activity.LoginActivity;
import com.solvivik.smart.user.user.activity.RegisterAndCodeLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Forgot password" on the login screen: a code to the account, a new password, logged in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private static final String EMAIL = "cleo@example.com";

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

    private static CodeInputActivity askForACode() throws Exception {
        CloudStandIn.addAccount("1", EMAIL, "oldpass1");
        Activity flash = AccountScreens.start();
        byText(flash, R.string.mf_user_login).performClick();
        LoginActivity login = open(LoginActivity.class);
        byText(login, R.string.login_forget).performClick();
        RegisterAndCodeLoginActivity reset = open(RegisterAndCodeLoginActivity.class);
        // The reset screen is the register screen in RESET_PASSWORD mode, taken from the
        // ACCOUNT_TYPE extra.
        assertEquals(ActionType.RESET_PASSWORD.getType(), reset.getIntent().getIntExtra("ACCOUNT_TYPE", 0));
        type(reset.findViewById(R.id.etEmail), EMAIL);
        reset.findViewById(R.id.btnNext).performClick();
        return open(CodeInputActivity.class);
    }

    @Test
    public void theCodeAndANewPasswordLogIn() throws Exception {
        CodeInputActivity codeInput = askForACode();
        type(codeInput.findViewById(R.id.codeInput), CloudStandIn.getLastVerifyCode(EMAIL));
        InputPasswordActivity password = open(InputPasswordActivity.class);

        View done = password.findViewById(R.id.btnLogin);
        type(password.findViewById(R.id.etPwd), "newpass2");
        type(password.findViewById(R.id.etConfirmPwd), "newpass3");
        // The done button stays disabled while the two password fields differ and is enabled once
        // they match.
        assertFalse(done.isEnabled());
        type(password.findViewById(R.id.etConfirmPwd), "newpass2");
        assertTrue(done.isEnabled());
        done.performClick();

        // waitForMainScreen accepts either a started MainActivity or a request for its route.
        assertTrue(AccountScreens.waitForMainScreen());
        assertEquals(EMAIL, ThingHomeSdk.getUserInstance().getUser().getEmail());
        assertNotNull(CloudAccounts.login("1", EMAIL, "newpass2"));
    }

    @Test
    public void aWrongCodeIsRefusedAndResendSendsANewOneAfterTheCountdown() throws Exception {
        CodeInputActivity codeInput = askForACode();
        String first = CloudStandIn.getLastVerifyCode(EMAIL);
        // The wrong code is 000000, unless that happens to be the real code, in which case it is
        // 111111.
        String wrong = first.equals("000000") ? "111111" : "000000";

        type(codeInput.findViewById(R.id.codeInput), wrong);
        // The refusal comes as a toast, so the test waits for one before reading its text.
        assertTrue(waitUntil(() -> latestToast() != null));
        assertEquals("The verification code is wrong or has expired", latestToast());

        android.widget.TextView message = codeInput.findViewById(R.id.tvMessage);
        String resend = codeInput.getString(R.string.login_getcode_resend);
        // While the countdown runs, the message shows the resend text followed by an opening
        // parenthesis.
        assertTrue(message.getText().toString().contains(resend + "("));
        com.solvivik.smart.host.Screen.waitFor(java.time.Duration.ofSeconds(61));
        // After waiting 61 seconds the countdown has run out, and the message ends with the bare
        // resend text.
        assertTrue(message.getText().toString().endsWith(resend));
        clickSpan(message);
        // Clicking the resend link must change the last code sent to the address.
        assertTrue(waitUntil(() -> !first.equals(CloudStandIn.getLastVerifyCode(EMAIL))));
        // The resend also restarts the countdown.
        assertTrue(message.getText().toString().contains(resend + "("));
    }

    /**
     * Requires exactly one ClickableSpan in the message, the resend link, and invokes it directly.
     */
    private static void clickSpan(android.widget.TextView view) {
        android.text.Spanned text = (android.text.Spanned) view.getText();
        android.text.style.ClickableSpan[] spans = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view);
    }
}
