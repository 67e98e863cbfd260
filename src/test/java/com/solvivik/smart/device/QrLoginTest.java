package com.solvivik.smart.device;

import static com.solvivik.smart.device.DeviceFlows.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.module.connect.scane.ScanExpireActivity;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.host.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Confirming a login on another screen that shows a QR code (ScanExpireActivity). */
@RunWith(RobolectricTestRunner.class)
public class QrLoginTest {

    private LocalBackend backend;
    private HomeBean home;
    private User me;

    @Before
    public void setUp() {
        backend = LocalBackend.start();
        DeviceFlows.account("me@example.com");
        me = DeviceFlows.signIn("me@example.com");
        home = DeviceFlows.home("My home");
        // The only registered token, so "old-token" counts as expired.
        CloudStandIn.addQrLoginToken("tv-login-token");
    }

    @After
    public void tearDown() {
        backend.close();
        CloudStandIn.reset();
    }

    /** Opens the confirmation with the scanned code's token, as the code scanner hands it over. */
    private ScanExpireActivity open(String token) throws Exception {
        // The current home set by the start is the one the approval names.
        DeviceFlows.start(home);
        // The token travels under Constant.userToken, alongside a CountryRegion extra of "1", as
        // the scanner hands them over.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), ScanExpireActivity.class)
                .putExtra("CountryRegion", "1").putExtra(Constant.userToken, token).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return DeviceFlows.next(ScanExpireActivity.class);
    }

    @Test
    public void confirmingApprovesTheLoginForTheCurrentHome() throws Exception {
        ScanExpireActivity confirm = open("tv-login-token");
        click(confirm, confirm.getString(R.string.mf_connect_confirm_login));

        // The approval is the user id and home id joined by '@', and the screen closes itself
        // after it.
        assertEquals(me.getUid() + "@" + home.getHomeId(), CloudStandIn.getQrLoginApproval("tv-login-token"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void anExpiredCodeShowsTheTipAndStaysOpen() throws Exception {
        ScanExpireActivity confirm = open("old-token");
        View tip = confirm.findViewById(R.id.tv_login_tip);
        // The tip starts hidden and shows only after a failed confirm.
        assertEquals(View.INVISIBLE, tip.getVisibility());
        click(confirm, confirm.getString(R.string.mf_connect_confirm_login));

        assertEquals(View.VISIBLE, tip.getVisibility());
        assertFalse(confirm.isFinishing());
        // A failed confirm approves nothing, not even the valid token.
        assertNull(CloudStandIn.getQrLoginApproval("tv-login-token"));
    }
}
