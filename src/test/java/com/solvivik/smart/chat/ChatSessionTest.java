package com.solvivik.smart.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.backend.BackendStore;
import com.solvivik.smart.backend.ChatServer;
import com.solvivik.smart.chat.chat.ImagePreviewActivity;
import com.lxj.xpopup.widget.HackyViewPager;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.dao.DaoStore;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Session;
import com.solvivik.smart.utils.chat.HeartBeat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The support chat's session rules: rating, the unread badge, cards and pictures in the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatSessionTest {

    private static final String EMAIL = "rate@example.com";

    private LocalBackend backend;
    private ChatServer chat;
    private String uuid;
    private ChatTabHost.TabActivity main;

    @Before
    public void chatTabOpen() throws Exception {
        backend = LocalBackend.start();
        chat = backend.startChat();
        User user = Session.signedIn(EMAIL, "Secret123");
        BackendStore.User account = ChatTabHost.backendAccount(backend.store(), user, EMAIL);
        uuid = (String) backend.store().userInfo(account).get("uuid");
        Launch.launcher();
        main = Robolectric.buildActivity(ChatTabHost.TabActivity.class).setup().get();
        main.setTabVisible(true);
        until(() -> chat.isConnected(uuid) && Screen.findText(main, "Welcome") != null);
    }

    @After
    public void stop() {
        HeartBeat.getInstance().stop();
        // the chat kept on this device goes with it (the app keeps it in one process-wide store)
        DaoStore.getInstance().getSupportHelper().deleteAll();
        backend.close();
        CloudStandIn.reset();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Lets the main thread run while the network threads work, in small steps of its clock. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            Screen.waitFor(Duration.ofMillis(20));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The first shown view with this id, in the activity's window and the dialogs over it. */
    private View inWindows(int id) {
        for (View root : Screen.windows(main)) {
            View found = shown(root, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void ratesTheSessionTheAgentClosed() throws Exception {
        chat.endSession(uuid, "Lamp offline");
        until(() -> Screen.findText(main, text(R.string.mf_chat_solved)) != null);

        Screen.findText(main, text(R.string.mf_chat_solved)).performClick();
        until(() -> inWindows(R.id.ratingBar) != null);
        ((RatingBar) inWindows(R.id.ratingBar)).setRating(4);
        inWindows(R.id.tv_confirm).performClick();

        until(() -> chat.ratings().containsValue(4));
        // the rating prompt leaves the conversation once rated
        until(() -> Screen.findText(main, text(R.string.mf_chat_solved)) == null);
    }

    @Test
    public void unreadBadgeCountsTheAgentsMessagesWhileTheTabIsHidden() throws Exception {
        main.setTabVisible(false);
        chat.agentSend(uuid, "text", "Are you there?");
        chat.agentSend(uuid, "text", "We can help with the lamp.");
        until(() -> !main.unreadBadge.isEmpty() && main.unreadBadge.get(main.unreadBadge.size() - 1) == 2);

        // back on the tab the messages are read: the badge and the backend count go to 0
        main.setTabVisible(true);
        until(() -> main.unreadBadge.get(main.unreadBadge.size() - 1) == 0);
        assertEquals(0, backend.store().unreadCount(uuid));
    }

    @Test
    public void opensACardsLinkAndAPictureFullScreen() throws Exception {
        chat.agentSend(uuid, "card", "{\"jumpType\":0,\"url\":\"https://example.com/manual\",\"topic\":\"Lamp manual\",\"content\":\"Reset steps\",\"cover\":\"\"}");
        until(() -> Screen.findText(main, "Lamp manual") != null);
        shadowOf(main).getNextStartedActivity();
        ((View) Screen.findText(main, "Lamp manual").getParent()).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (browser == null) {
            browser = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/manual", browser.getDataString());

        String picture = Constant.apiBaseUrl + "files/agent.png";
        chat.agentSend(uuid, "image", picture);
        until(() -> inWindows(R.id.iv_chat_content) != null);
        inWindows(R.id.iv_chat_content).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(picture, preview.getStringArrayListExtra("image_list").get(0));

        ImagePreviewActivity shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        HackyViewPager pager = shown.findViewById(R.id.viewpage);
        assertEquals(1, pager.getAdapter().getCount());
    }
}
