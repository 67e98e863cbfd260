package com.solvivik.smart.user.centre;

import android.app.Activity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.user.R;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.user.FlashActivity;
import com.solvivik.smart.user.settings.activity.SettingActivity;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The settings screen: language, cache, sound, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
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

    /**
     * Taps the row labelled with the settings string on the given tab and returns the
     * SettingActivity the app asked for, so the tab must already show that row.
     */
    private static SettingActivity openSettings(Activity mine) {
        Centre.tap(mine, mine.getString(R.string.mf_user_setting));
        return Centre.open(SettingActivity.class);
    }

    @Test
    public void languageSwitchIsAppliedToTheScreens() throws Exception {
        Centre.signedIn(backend.store());
        SettingActivity settings = openSettings(Centre.startMineTab());
        Centre.tap(settings, "Language");
        Centre.tap(settings, "简体中文");
        assertEquals("zh", SharedPreferenceUtil.getInstance().get("language", ""));
        // Switching languages ends the settings screen with result code 100000 rather than
        // relabelling it in place, and the mine tab is expected to be rebuilt on that result.
        assertEquals(100000, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());

        // the main screen is made again on that result
        Activity mine = Centre.mineTab();
        // The tab's texts are the failure message, so a missing Chinese settings label shows what
        // the rebuilt tab holds instead.
        assertNotNull(Screen.texts(mine).toString(), Screen.findText(mine, "设置"));
        SettingActivity again = openSettings(mine);
        assertNotNull(Screen.findText(again, "清除缓存"));
        // In Chinese the language row is found by its Chinese label, not by "Language".
        Centre.tap(again, "语言");
        Centre.tap(again, "English");
        assertEquals("en", SharedPreferenceUtil.getInstance().get("language", ""));

        mine = Centre.mineTab();
        assertNotNull(Screen.texts(mine).toString(), Screen.findText(mine, "Settings"));
        SettingActivity third = openSettings(mine);
        assertNotNull(Screen.findText(third, "Clear cache"));
        // choosing the language already in use changes nothing
        Centre.tap(third, "Language");
        Centre.tap(third, "English");
        // Choosing English again while "en" is already stored leaves the screen open, unlike the
        // two real switches above, which finished it.
        assertFalse(third.isFinishing());
    }

    @Test
    public void cacheIsClearedSoundIsKeptAndLogOutReturnsToTheLaunchScreen() throws Exception {
        Centre.signedIn(backend.store());
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.bin");
        // A 4096-byte file in the app's cache directory gives the cache size row something to show
        // before clearing.
        Files.write(cached.toPath(), new byte[4096]);
        Activity mine = Centre.startMineTab();
        SettingActivity settings = openSettings(mine);
        TextView size = settings.findViewById(R.id.tv_cache);
        assertFalse(size.getText().toString().isEmpty());

        Centre.tap(settings.findViewById(R.id.rl_Cache));
        // Clearing goes through a confirmation dialog, and the label is emptied and the file
        // removed only after Confirm.
        Centre.tap(settings, settings.getString(R.string.Confirm));
        assertEquals("", size.getText().toString());
        assertFalse(cached.exists());

        Centre.tap(settings.findViewById(R.id.rl_sound));
        // The preference is read with false as the default, so a missing key fails the check that
        // one tap stored true.
        assertTrue(SharedPreferenceUtil.getInstance().get("sound", Boolean.FALSE));

        Centre.tap(settings.findViewById(R.id.btn_logout));
        Centre.tap(settings, settings.getString(R.string.Confirm));
        // Polls for up to 3000 ms until both the SDK reports logged out and the stored uid is
        // empty.
        Centre.waitUntil(() -> !ThingHomeSdk.getUserInstance().isLogin()
                && SharedPreferenceUtil.getInstance().get(Constant.uid, "").isEmpty(), 3000);
        // After logout the app asks for the launch screen, and settings is finishing.
        assertNotNull(Centre.open(FlashActivity.class));
        assertTrue(settings.isFinishing());
    }
}
