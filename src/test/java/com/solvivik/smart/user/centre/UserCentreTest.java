package com.solvivik.smart.user.centre;

import android.app.Activity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.user.R;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.chat.chat.video.activity.VideoListActivity;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.user.accout.activity.AccountActivity;
import com.solvivik.smart.user.settings.activity.SettingActivity;
import com.solvivik.smart.user.user.activity.RegisterChoiceActivity;
import com.solvivik.smart.user.user.activity.WarrantyActivity;
import com.solvivik.smart.user.user.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The "mine" tab: the header with the user, the menu rows from the asset and where they lead. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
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
    public void showsTheUserAndOpensWhatEachRowNames() throws Exception {
        // The signed-in User is kept for its uid in the voice-link check.
        User user = Centre.signedIn(backend.store());
        Activity mine = Centre.startMineTab();

        assertNotNull(Screen.findText(mine, Centre.NICKNAME));
        assertNotNull(Screen.findText(mine, Centre.EMAIL));
        for (int row : new int[]{R.string.mf_user_home_manager, R.string.mf_user_message_center,
                R.string.mf_user_faq, R.string.mf_user_warranty, R.string.mf_user_setting}) {
            // The tab's texts are the failure message, so a missing row shows what is there
            // instead.
            assertNotNull(Screen.texts(mine).toString(), Screen.findText(mine, Centre.text(row)));
        }
        // Saves a picture of the tab under target for inspection.
        Screen.screenshot(mine, new File("target/user-centre.png"));

        Centre.tap(mine, Centre.text(R.string.mf_user_setting));
        assertNotNull(Centre.open(SettingActivity.class));

        Centre.tap(mine, Centre.text(R.string.mf_user_warranty));
        WarrantyActivity warranty = Centre.open(WarrantyActivity.class);
        // The warranty screen is handed its row label as the "title" extra.
        assertEquals(Centre.text(R.string.mf_user_warranty), warranty.getIntent().getStringExtra("title"));

        // Tapping the nickname in the header, not a menu row, opens the account screen.
        Centre.tap(mine, Centre.NICKNAME);
        assertNotNull(Centre.open(AccountActivity.class));

        // a voice assistant is linked with the current home
        long homeId = TuyaApiManager.getInstance().getCurrentHomeId();
        // The home id is read just before this tap, so the poll below checks the link against the
        // home that was current when Alexa was chosen.
        Centre.tap(mine, "Alexa");
        Centre.waitUntil(() -> CloudStandIn.isVoiceLinked(user.getUid(), "alexa", homeId), 3000);
        // A zero home id fails here even if linking succeeded.
        assertTrue(homeId > 0);
    }

    @Test
    public void opensProductVideosPetInformationAndTheServicePage() throws Exception {
        Centre.signedIn(backend.store());
        Activity mine = Centre.startMineTab();

        Centre.tap(mine, Centre.text(R.string.mf_user_product_video));
        assertNotNull(Centre.open(VideoListActivity.class));

        Centre.tap(mine, Centre.text(R.string.mf_user_pet_info));
        // The pet row opens the registration choice screen with chooseType "edit".
        assertEquals("edit", Centre.open(RegisterChoiceActivity.class).getIntent().getStringExtra(Constant.chooseType));

        Centre.tap(mine, Centre.text(R.string.service));
        WebViewActivity service = Centre.open(WebViewActivity.class);
        // The service page receives its row label as the "title" extra.
        assertEquals(Centre.text(R.string.service), service.getIntent().getStringExtra("title"));
    }
}
