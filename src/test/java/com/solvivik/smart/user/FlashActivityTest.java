/*
 * Robolectric tests of the launch screen started through the launcher, covering the first-run
 * consent popup, accepting it, declining it and the entries under it. Each test starts a fresh
 * LocalBackend in startBackend, and stop closes it and then calls CloudStandIn.reset(). Views are
 * found by the text of their string resources. Outcomes are read from the stored consent flag,
 * from PostConsentInit.ran(), from whether the activity is finishing, and from the intents the
 * shadow application recorded.
 */
package com.solvivik.smart.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.user.R;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.mifei.PostConsentInit;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launch screen and the first-run consent, started from the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

    /**
     * Created anew before each test and closed after it, so no test reuses another's backend
     * object.
     */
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

    /**
     * Resolves the text through the Robolectric application, so the lookups follow whatever the
     * resources hold rather than literal strings.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Reads Constant.showPrivacy with a default of false, so a key that was never written counts
     * as no consent stored.
     */
    private static boolean consentStored() {
        return SharedPreferenceUtil.getInstance().get(Constant.showPrivacy, false);
    }

    @Test
    public void firstStartShowsTheConsentPopupOverTheLaunchScreen() throws Exception {
        Activity flash = Launch.launcher().get();

        assertTrue(flash instanceof FlashActivity);
        // The agree button and the three launch entries are all found on the same first start, so
        // the popup and the launch screen are present together.
        assertNotNull(Screen.findText(flash, text(R.string.privacy_dialog_agree)));
        assertNotNull(Screen.findText(flash, text(R.string.mf_user_login)));
        assertNotNull(Screen.findText(flash, text(R.string.mf_user_register)));
        assertNotNull(Screen.findText(flash, text(R.string.mf_user_anonymous_entry)));
    }

    @Test
    public void acceptingStoresConsentRunsThePostConsentInitAndIsNotAskedAgain() throws Exception {
        Activity flash = Launch.launcher().get();

        Screen.findText(flash, text(R.string.privacy_dialog_agree)).performClick();
        // Gives the main thread two seconds to run the work the click posted before the stored
        // state is checked.
        Screen.waitFor(Duration.ofSeconds(2));

        assertTrue(consentStored());
        assertTrue(PostConsentInit.ran());
        // Accepting leaves the launch screen open, unlike declining, which finishes it.
        assertFalse(flash.isFinishing());

        // A second launch in the same test reads the stored flag, so the missing agree button
        // shows the popup is not offered again while the entries still are.
        Activity next = Launch.launcher().get();
        assertNull(Screen.findText(next, text(R.string.privacy_dialog_agree)));
        assertNotNull(Screen.findText(next, text(R.string.mf_user_login)));
    }

    @Test
    public void decliningEndsTheAppWithoutStoringConsent() throws Exception {
        Activity flash = Launch.launcher().get();

        Screen.findText(flash, text(R.string.privacy_dialog_disagree)).performClick();
        Screen.waitFor(Duration.ofSeconds(2));

        // Declining finishes the launch activity, and neither the flag nor the post-consent init
        // is set.
        assertTrue(flash.isFinishing());
        assertFalse(consentStored());
        assertFalse(PostConsentInit.ran());
    }

    @Test
    public void launchEntriesOpenWhatTheirHandlersName() throws Exception {
        Activity flash = Launch.launcher().get();
        // The consent is accepted first, and then each entry is tapped on this same launch
        // activity.
        Screen.findText(flash, text(R.string.privacy_dialog_agree)).performClick();

        Screen.findText(flash, text(R.string.mf_user_login)).performClick();
        // getNextStartedActivity removes and returns the oldest recorded start. Because one pop
        // follows each click, every check lines up with the click just made.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.solvivik.smart.user.user.activity.LoginActivity", login.getComponent().getClassName());

        Screen.findText(flash, text(R.string.mf_user_register)).performClick();
        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.solvivik.smart.user.user.activity.RegisterAndCodeLoginActivity", register.getComponent().getClassName());
        // getIntExtra falls back to 0 when "ACCOUNT_TYPE" is absent, so a missing extra passes
        // only if REGISTER's type is itself 0.
        assertEquals(ActionType.REGISTER.getType(), register.getIntExtra("ACCOUNT_TYPE", 0));

        // The anonymous entry starts no activity that is checked here. Instead the anonymous login
        // text appears over the same launch activity.
        Screen.findText(flash, text(R.string.mf_user_anonymous_entry)).performClick();
        assertNotNull(Screen.findText(flash, text(R.string.mf_user_anonymous_login)));
    }
}
