/*
 * Follows a guest through the upgrade to a full account, with AccountScreens starting each screen
 * the app asks for. The guest logs in from the launch screen, the test opens the complete-account
 * route directly through ARouter, and then walks through register, code entry and password. The
 * uid read right after the guest login is compared at the end, which shows that the account was
 * kept rather than replaced.
 */
package com.solvivik.smart.user.user;

import static com.solvivik.smart.user.user.AccountScreens.byText;
import static com.solvivik.smart.user.user.AccountScreens.open;
import static com.solvivik.smart.user.user.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.user.R;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.user.activity.CodeInputActivity;
import com.solvivik.smart.user.user.activity.CompleteAccountActivity;
import com.solvivik.smart.user.user.activity.InputPasswordActivity;
import com.solvivik.smart.user.user.activity.RegisterAndCodeLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guest turns the guest account into a full one and keeps it. */
@RunWith(RobolectricTestRunner.class)
public class CompleteAccountTest {
    private static final String EMAIL = "dana@example.com";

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
    public void theGuestRegistersWithACodeAndKeepsTheSameAccount() throws Exception {
        Activity flash = AccountScreens.start();
        byText(flash, R.string.mf_user_anonymous_entry).performClick();
        // Two taps on the launch screen: the guest entry, then the guest login.
        byText(flash, R.string.mf_user_anonymous_login).performClick();
        // waitForMainScreen accepts either a started MainActivity or a request for its route.
        assertTrue(AccountScreens.waitForMainScreen());
        String guestUid = ThingHomeSdk.getUserInstance().getUser().getUid();

        // the user centre opens this route for a guest account
        ARouter.getInstance().build("/user/completeAccountActivity").navigation();
        CompleteAccountActivity complete = open(CompleteAccountActivity.class);
        complete.findViewById(R.id.btnNext).performClick();
        RegisterAndCodeLoginActivity register = open(RegisterAndCodeLoginActivity.class);
        // The register screen is opened in REGISTER mode through the ACCOUNT_TYPE extra, and a
        // missing extra would read as 0.
        assertEquals(ActionType.REGISTER.getType(), register.getIntent().getIntExtra("ACCOUNT_TYPE", 0));
        type(register.findViewById(R.id.etEmail), EMAIL);
        // The agreement toggle is clicked before Next.
        register.findViewById(R.id.ivAgree).performClick();
        register.findViewById(R.id.btnNext).performClick();

        CodeInputActivity codeInput = open(CodeInputActivity.class);
        type(codeInput.findViewById(R.id.codeInput), CloudStandIn.getLastVerifyCode(EMAIL));
        InputPasswordActivity password = open(InputPasswordActivity.class);
        type(password.findViewById(R.id.etPwd), "abc123");
        password.findViewById(R.id.btnLogin).performClick();

        // Polls until the SDK's user carries the new e-mail, as the upgrade completes after the
        // click returns.
        assertTrue(AccountScreens.waitUntil(() -> EMAIL.equals(ThingHomeSdk.getUserInstance().getUser().getEmail())));
        User user = ThingHomeSdk.getUserInstance().getUser();
        // The uid equals the guest's and the type is now TYPE_ACCOUNT, so the same account was
        // upgraded.
        assertEquals(guestUid, user.getUid());
        assertEquals(User.TYPE_ACCOUNT, user.getUserType());
    }
}
