/*
 * Checks what start-up leaves behind under Robolectric. The host creates App and registers it as
 * BaseApplication's instance. Constants and the default language are filled in and the Retrofit
 * API service is built. Without consent, the post-consent init has not run two seconds later.
 * CloudStandIn is reset after each test so that cloud state from one test does not carry into the
 * next.
 */
package com.solvivik.smart.mifei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.base.BaseApplication;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.utils.RetrofitUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** App start-up: the host creates the Application the manifest names and its onCreate runs through. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void resetCloud() {
        CloudStandIn.reset();
    }

    @Test
    public void startupReadsMetaDataSetsDefaultsAndBuildsTheClients() {
        // The application Robolectric created must be the App class itself, not just some
        // Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        // Constants holds static fields, so these checks read whatever start-up wrote into them
        // before the test began.
        assertEquals("mifei", Constants.appKey);
        assertEquals("mifei-app-secret", Constants.appSecret);
        assertEquals(1, Constants.versionCode);
        // The "" default would be returned if start-up had stored no language, so this check fails
        // unless "zh" was actually written.
        assertEquals("zh", SharedPreferenceUtil.getInstance().get("language", ""));
        assertNotNull(RetrofitUtil.getApiService());
    }

    @Test
    public void withoutConsentThePostConsentInitDoesNotRun() {
        // Lets any posted or delayed start-up work run first, so a post-consent init that was only
        // scheduled would also be caught.
        Screen.waitFor(Duration.ofSeconds(2));
        // PostConsentInit.ran builds a WebViewActivity and looks for the leftMenuId extra of -1
        // that the post-consent lifecycle callback sets.
        assertFalse(PostConsentInit.ran());
    }
}
