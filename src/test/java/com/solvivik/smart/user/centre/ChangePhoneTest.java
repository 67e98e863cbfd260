/*
 * Drives the bound-phone change from the account-and-security screen, through the tip, the
 * password check and the new-phone entry, to the stored result. Screens are reached with
 * Centre.tap and Centre.open. The verification code is read back from CloudStandIn, where the Get
 * code tap recorded it for the session country code and the new number. The final check reads the
 * user record in the backend store.
 */
package com.solvivik.smart.user.centre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.user.R;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Session;
import com.solvivik.smart.user.accout.activity.AccountActivity;
import com.solvivik.smart.user.accout.activity.AccountSecurityActivity;
import com.solvivik.smart.user.accout.activity.AccountTipActivity;
import com.solvivik.smart.user.accout.activity.ChangeAccountGetCodeActivity;
import com.solvivik.smart.user.accout.activity.InputNewAccountActivity;
import com.solvivik.smart.view.CustomEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the bound phone: password again, a code sent to the new phone, the new phone stored. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {
    /**
     * The number is given without a country code. It is paired with Session.COUNTRY_CODE for the
     * code lookup and is expected verbatim as the stored userName.
     */
    private static final String NEW_PHONE = "15550001234";

    private LocalBackend backend;

    @Before
    public void start() {
        backend = LocalBackend.start();
    }

    @After
    public void stop() {
        backend.close();
        CloudStandIn.reset();
    }

    @Test
    public void changesTheBoundPhoneWithACode() throws Exception {
        User user = Centre.signedIn(backend.store());
        Activity mine = Centre.startMineTab();
        Centre.tap(mine.findViewById(R.id.headView));
        AccountActivity profile = Centre.open(AccountActivity.class);
        Centre.tap(profile.findViewById(R.id.rl_account_and_security));
        AccountSecurityActivity security = Centre.open(AccountSecurityActivity.class);
        Centre.tap(security.findViewById(R.id.rl_profile_phone));
        AccountTipActivity tip = Centre.open(AccountTipActivity.class);
        Centre.tap(tip.findViewById(R.id.btnChange));

        ChangeAccountGetCodeActivity password = Centre.open(ChangeAccountGetCodeActivity.class);
        ((CustomEditText) password.findViewById(R.id.etPassword)).setText(Centre.PASSWORD);
        Centre.tap(password.findViewById(R.id.btnNext));
        // The password screen finishing means the password was accepted and the new-account screen
        // was requested, and only then is that screen opened.
        Centre.waitUntil(password::isFinishing, 3000);

        InputNewAccountActivity input = Centre.open(InputNewAccountActivity.class);
        ((CustomEditText) input.findViewById(R.id.etPhone)).setText(NEW_PHONE);
        Centre.tap(input.findViewById(R.id.tvGetCode));
        String code = CloudStandIn.getLastVerifyCode(Session.COUNTRY_CODE, NEW_PHONE);
        assertNotNull(code);
        ((CustomEditText) input.findViewById(R.id.etCode)).setText(code);
        Centre.tap(input.findViewById(R.id.btnNext));
        Centre.waitUntil(input::isFinishing, 3000);

        // Before the change, Centre.signedIn stored the email as userName. After the change the
        // same user id must map to the new number.
        assertEquals(NEW_PHONE, backend.store().userInfo(backend.store().user(user.getUid())).get("userName"));
    }
}
