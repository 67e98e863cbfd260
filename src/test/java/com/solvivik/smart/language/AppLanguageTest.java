package com.solvivik.smart.language;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App language: the stored language is applied to the screens' resources. */
@RunWith(RobolectricTestRunner.class)
public class AppLanguageTest {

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
    public void theStoredLanguageIsAppliedToTheScreens() throws Exception {
        assertEquals("zh", SharedPreferenceUtil.getInstance().get("language", ""));

        Activity flash = Launch.launcher().get();

        assertEquals("zh", flash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("zh", SharedPreferenceUtil.getInstance().get("language", ""));
    }
}
