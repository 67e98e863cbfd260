/*
 * Walks a signed-in user from the mine tab through the profile to the account-and-security screen,
 * then checks the shown account and region, the password-change handoff and account deletion.
 * Navigation uses Centre: a tap makes the app record a start request, and Centre.open drains the
 * recorded intents until one names the wanted class, then builds and sets up that activity.
 * Deletion is confirmed twice, first by the SDK reporting no login and then by an email login that
 * the backend refuses.
 */
package com.solvivik.smart.user.centre;

import android.app.Activity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.user.R;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Session;
import com.solvivik.smart.user.accout.activity.AccountActivity;
import com.solvivik.smart.user.accout.activity.AccountSecurityActivity;
import com.solvivik.smart.user.accout.activity.DeleteAccountActivity;
import com.solvivik.smart.user.user.activity.CodeGetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Account and security: the account and its region, changing the password, deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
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
    public void showsTheAccountOffersPasswordChangeAndDeletesTheAccount() throws Exception {
        // Registers the user and the nickname with the backend store before launch, because
        // mineTab waits for a non-empty nickname.
        Centre.signedIn(backend.store());
        Activity mine = Centre.startMineTab();
        Centre.tap(mine.findViewById(R.id.headView));
        AccountActivity profile = Centre.open(AccountActivity.class);
        Centre.tap(profile.findViewById(R.id.rl_account_and_security));
        AccountSecurityActivity security = Centre.open(AccountSecurityActivity.class);

        // Both the email row and the phone row show the email, since the account was created from
        // the email address alone.
        assertEquals(Centre.EMAIL, ((TextView) security.findViewById(R.id.tv_email)).getText().toString());
        assertEquals(Centre.EMAIL, ((TextView) security.findViewById(R.id.tv_profile_phone)).getText().toString());
        // The region is filled in asynchronously, so the test polls for up to 3 s before
        // comparing.
        Centre.waitUntil(() -> ((TextView) security.findViewById(R.id.tv_account_location)).getText().length() > 0, 3000);
        // the first region of the country list with the account's phone code (1)
        assertEquals("Canada", ((TextView) security.findViewById(R.id.tv_account_location)).getText().toString());

        Centre.tap(security.findViewById(R.id.rl_modify_pwd));
        CodeGetActivity code = Centre.open(CodeGetActivity.class);
        // String.valueOf turns a missing "AccountName" extra into "null", so the comparison fails
        // instead of throwing.
        assertEquals(Centre.EMAIL, String.valueOf(code.getIntent().getCharSequenceExtra("AccountName")));
        // Finishes the code screen so that the next tap goes back to the security screen's rows.
        code.finish();

        Centre.tap(security.findViewById(R.id.rl_delete_account));
        DeleteAccountActivity delete = Centre.open(DeleteAccountActivity.class);
        assertFalse(((TextView) delete.findViewById(R.id.tvDate)).getText().toString().isEmpty());
        Centre.tap(delete.findViewById(R.id.btnLogoff));
        // The delete screen finishing is the sign that the request has completed. The security
        // screen is finished along with it.
        Centre.waitUntil(delete::isFinishing, 3000);
        assertTrue(security.isFinishing());
        assertFalse(ThingHomeSdk.getUserInstance().isLogin());

        // The callback may arrive on another thread, so the code it reports is kept in an
        // AtomicReference that the main-thread polling reads.
        AtomicReference<String> refused = new AtomicReference<>();
        ThingHomeSdk.getUserInstance().loginWithEmail(Session.COUNTRY_CODE, Centre.EMAIL, Centre.PASSWORD, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onError(String errorCode, String error) {
                refused.set(errorCode);
            }
        });
        // onSuccess records nothing, so a login that succeeds leaves the reference null and
        // waitUntil fails with "timed out".
        Centre.waitUntil(() -> refused.get() != null, 2000);
        assertNotNull(refused.get());
    }
}
