/*
 * Exercises the About screen reached from settings, with the local backend publishing Android
 * versions and file contents for the app to fetch. openAbout signs in, walks from the mine tab
 * through settings to About and returns that screen. One test follows a published 1.0.10 from the
 * offered label through the update dialog to a saved file and an install intent. Another checks
 * that the mine tab shows the update dialog without visiting About. The last checks that no offer
 * appears when nothing is published, then opens the privacy page.
 */
package com.solvivik.smart.user.centre;

import android.app.Activity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.user.R;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.user.settings.activity.SettingActivity;
import com.solvivik.smart.user.user.activity.AboutAppActivity;
import com.solvivik.smart.user.user.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** About: the version, a newer version offered, downloaded and handed to the installer, and the policy pages. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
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
     * Walks the path a user takes: mine tab, the settings row, the update row llUpdate in
     * settings, then About.
     */
    private AboutAppActivity openAbout() throws Exception {
        Centre.signedIn(backend.store());
        Activity mine = Centre.startMineTab();
        Centre.tap(mine, mine.getString(R.string.mf_user_setting));
        SettingActivity settings = Centre.open(SettingActivity.class);
        Centre.tap(settings.findViewById(R.id.llUpdate));
        return Centre.open(AboutAppActivity.class);
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        byte[] apk = "PK-package".getBytes();
        String file = backend.store().putFile(apk);
        // The backend file name returned by putFile is published with version 1.0.10 and update
        // type 1, and is used later to find the saved copy in the files directory.
        backend.store().publishAppVersion("Android", "1.0.10", 1, file, "<p>Faster start</p>");
        Centre.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AboutAppActivity about = openAbout();

        // The installed version 1.0.0 is shown through the old-version string resource.
        assertEquals(about.getString(R.string.mf_user_old_version, "1.0.0"),
                ((TextView) about.findViewById(R.id.tv_old_version)).getText().toString());
        TextView offered = about.findViewById(R.id.tv_new_version);
        // The offer arrives asynchronously, so the label is polled for up to 3000 ms before its
        // text is compared.
        Centre.waitUntil(() -> offered.getVisibility() == View.VISIBLE, 3000);
        assertEquals(about.getString(R.string.mf_common_new_version_append, "1.0.10"), offered.getText().toString());

        Centre.tap(about.findViewById(R.id.ll_update));
        assertNotNull(Screen.findText(about, about.getString(R.string.mf_common_update_tip_title, "1.0.10")));
        // The dialog title carries the version, and its body includes the text of the published
        // HTML note.
        assertTrue(Screen.texts(about).contains("Faster start"));
        // Saves a picture of the dialog under target for inspection.
        Screen.screenshot(about, new File("target/user-update.png"));
        Centre.tap(about, about.getString(R.string.mf_common_update));

        // A one-slot array lets the lambda keep the install intent once it is found. Started
        // activities that are not ACTION_VIEW are read and dropped while polling for up to 5000
        // ms.
        Intent[] install = new Intent[1];
        Centre.waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install[0] = next;
            }
            return install[0] != null;
        }, 5000);
        // The install intent carries the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File saved = new File(about.getFilesDir(), file);
        assertTrue(saved.isFile());
        // The copy saved under the app's files directory, named by the backend file name, has
        // exactly the published byte count.
        assertEquals(apk.length, saved.length());
    }

    @Test
    public void mainScreenOffersANewerVersionOnItsOwn() throws Exception {
        // Version 1.1.0 with update type 2 is published before sign-in, and the mine tab alone
        // must show the update title.
        backend.store().publishAppVersion("Android", "1.1.0", 2, backend.store().putFile(new byte[]{1}), "<p>New look</p>");
        Centre.signedIn(backend.store());
        Activity main = Centre.startMineTab();
        assertNotNull(Screen.findText(main, main.getString(R.string.mf_common_update_tip_title, "1.1.0")));
    }

    @Test
    public void aboutOpensThePrivacyPolicyPage() throws Exception {
        AboutAppActivity about = openAbout();
        // The conditional folds every non-visible state into GONE, so the check also passes for
        // INVISIBLE. With nothing published, no offer may be visible.
        assertEquals(View.GONE, about.findViewById(R.id.tv_new_version).getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        Centre.tap(about.findViewById(R.id.ll_privacy));
        WebViewActivity page = Centre.open(WebViewActivity.class);
        // The privacy page receives its link label as the "title" extra and shows it.
        assertEquals(about.getString(R.string.login_privacy_link), page.getIntent().getStringExtra("title"));
        assertNotNull(Screen.findText(page, about.getString(R.string.login_privacy_link)));
    }
}
