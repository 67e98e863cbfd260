package com.solvivik.smart.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.module.user.R;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** App language: a new install runs in the language the app stores for it, applied to the screens. */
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
        // Read before the launch, so this is the install's own value, not the host's "en".
        assertEquals("zh", SharedPreferenceUtil.getInstance().get("language", ""));

        Activity flash = Launch.launcherAsInstalled().get();

        assertEquals("zh", flash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Still "zh" after the launch: the host's English choice was replaced.
        assertEquals("zh", SharedPreferenceUtil.getInstance().get("language", ""));
        // the launch screen and its consent popup read in Chinese only (the app's name aside)
        List<String> texts = Screen.texts(flash);
        assertTrue(texts.toString(), texts.contains("同意"));
        for (String text : texts) {
            // "(?s)" lets "." match line breaks, so a text over several lines is checked whole for
            // any Latin letter.
            assertFalse(texts.toString(), text.replace(flash.getString(R.string.app_name), "").matches("(?s).*[A-Za-z].*"));
        }
    }
}
