/*
 * Checks the support chat's session rules. Each test starts on the Support tab through ChatFixture
 * and closes it afterwards. Each test drives the server side through f.chat (endSession,
 * agentSend, agentFrame) and uses f.until to wait until the screen or the server shows the result.
 * inWindows and shown search for views across the activity's window and any dialogs, so the rating
 * dialog's views can be reached.
 */
package com.solvivik.smart.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.protobuf.ByteString;
import com.lxj.xpopup.widget.HackyViewPager;
import com.solvivik.smart.chat.chat.ImagePreviewActivity;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.MainScreen;
import com.solvivik.smart.host.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * The support chat's session rules: rating, the unread badge on the Support tab, the server's
 * frames the chat shows or takes back, cards and pictures in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSessionTest {

    private ChatFixture f;
    private MainActivity main;

    @Before
    public void onSupportTab() throws Exception {
        f = ChatFixture.onSupportTab("rate@example.com");
        main = f.main;
    }

    @After
    public void stop() {
        f.close();
    }

    /**
     * Resolves a string resource from the application, so the tests match the text the app shows.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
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

    /**
     * A depth-first search in child order that returns the first view with the id that is also
     * shown. Hidden views are skipped.
     */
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
    public void anUnsolvedSessionGoesOnUnratedAndASolvedOneIsRatedAndClosed() throws Exception {
        // Ending the session makes the app ask whether the problem was solved.
        f.chat.endSession(f.uuid, "Lamp offline");
        f.until(() -> Screen.findText(main, text(R.string.mf_chat_unsolved)) != null);
        Screen.findText(main, text(R.string.mf_chat_unsolved)).performClick();
        // no rating; the prompt goes and the chat connects again for the next question
        f.until(() -> Screen.findText(main, text(R.string.mf_chat_unsolved)) == null && f.chat.isConnected(f.uuid));
        ((EditText) main.findViewById(R.id.et_input)).setText("Still offline");
        main.findViewById(R.id.tv_send).performClick();
        // The server waits up to 5000 ms for this user's message with this content.
        assertEquals("Still offline", f.chat.awaitFromUser(f.uuid, "Still offline", 5000).getContent());

        // A second session end in the same chat, this time answered as solved.
        f.chat.endSession(f.uuid, "Lamp offline");
        f.until(() -> Screen.findText(main, text(R.string.mf_chat_solved)) != null);
        Screen.findText(main, text(R.string.mf_chat_solved)).performClick();
        // The rating bar is in a dialog window, so it is searched through inWindows and not in
        // main.
        f.until(() -> inWindows(R.id.ratingBar) != null);
        ((RatingBar) inWindows(R.id.ratingBar)).setRating(4);
        inWindows(R.id.tv_confirm).performClick();

        // one rating, for the session closed as solved, which then ends: the prompt goes and the
        // app leaves the chat server
        f.until(() -> !f.chat.ratings().isEmpty() && !f.chat.isConnected(f.uuid));
        // The values are copied to a List so they can be compared with a list holding the single
        // rating 4.
        assertEquals(Collections.singletonList(4), List.copyOf(f.chat.ratings().values()));
        f.until(() -> Screen.findText(main, text(R.string.mf_chat_solved)) == null);
        // the send timeout the rating armed runs out with no answer: the chat has no message to mark
        Screen.waitFor(Duration.ofSeconds(10));
        // The earlier user message is still shown after that timeout.
        assertNotNull(Screen.findText(main, "Still offline"));
    }

    @Test
    public void theSupportTabsBadgeCountsTheAgentsMessagesWhileAnotherTabIsOpen() throws Exception {
        // Leaves the Support tab so that agent messages count as unread.
        MainScreen.tapTab(main, text(R.string.mf_family_title_home));
        f.chat.agentSend(f.uuid, "text", "Are you there?");
        f.chat.agentSend(f.uuid, "text", "We can help with the lamp.");
        // Two agent messages give a badge of "2".
        f.until(() -> "2".equals(f.badge()));

        // back on the tab the messages are read: the badge goes and the backend count is 0
        MainScreen.tapTab(main, ChatFixture.SUPPORT_TAB);
        // Both must hold: the badge is gone on screen, and the backend's unread count for this
        // user is 0.
        f.until(() -> f.badge() == null && f.backend.store().unreadCount(f.uuid) == 0);
    }

    @Test
    public void showsATooltipOnceTakesBackAnUndoneMessageAndSkipsAGarbledFrame() throws Exception {
        // The same tooltip frame of type 2 is sent twice, yet it must appear once.
        ByteString tooltip = MessageStructure.TooltipMessage.newBuilder().setContent("An agent joins soon").build().toByteString();
        f.chat.agentFrame(f.uuid, 2, tooltip);
        f.chat.agentFrame(f.uuid, 2, tooltip);
        // agentSend returns the message id, which the type 4 undo frame then carries.
        String wrong = f.chat.agentSend(f.uuid, "text", "Wrong answer");
        f.until(() -> Screen.findText(main, "Wrong answer") != null);

        f.chat.agentFrame(f.uuid, 4, MessageStructure.UndoMessage.newBuilder().setMessageId(wrong).build().toByteString());
        // a chat message cut short: its length says 5 bytes, one follows
        f.chat.agentFrame(f.uuid, 100, ByteString.copyFrom(new byte[]{0x0A, 0x05, 'x'}));
        // A later message still shows, so the cut-short frame does not stop the chat.
        f.chat.agentSend(f.uuid, "text", "Here is the right one");
        f.until(() -> Screen.findText(main, "Here is the right one") != null);
        assertNull(Screen.findText(main, "Wrong answer"));
        // Counts how many times the tooltip's text is shown.
        assertEquals(1, Collections.frequency(Screen.texts(main), "An agent joins soon"));
    }

    @Test
    public void opensACardsLinkAndAPictureFullScreen() throws Exception {
        // A card with jumpType 0 and a url; a tap on it must open that url in a VIEW intent.
        f.chat.agentSend(f.uuid, "card", "{\"jumpType\":0,\"url\":\"https://example.com/manual\",\"topic\":\"Lamp manual\",\"content\":\"Reset steps\",\"cover\":\"\"}");
        f.until(() -> Screen.findText(main, "Lamp manual") != null);
        // Discards one pending intent on main, so the next intent read is the one the card's tap
        // starts.
        shadowOf(main).getNextStartedActivity();
        ((View) Screen.findText(main, "Lamp manual").getParent()).performClick();
        // The intent can be recorded on the application's shadow or on the activity's, so both are
        // checked.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (browser == null) {
            browser = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/manual", browser.getDataString());

        String picture = Constant.apiBaseUrl + "files/agent.png";
        f.chat.agentSend(f.uuid, "image", picture);
        // The picture's view is found through inWindows; a tap starts ImagePreviewActivity with
        // the URL as the first entry in image_list.
        f.until(() -> inWindows(R.id.iv_chat_content) != null);
        inWindows(R.id.iv_chat_content).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(picture, preview.getStringArrayListExtra("image_list").get(0));

        ImagePreviewActivity shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        HackyViewPager pager = shown.findViewById(R.id.viewpage);
        // One picture gives one page in the preview's pager.
        assertEquals(1, pager.getAdapter().getCount());
    }
}
