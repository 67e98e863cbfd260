package com.solvivik.smart.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvivik.smart.backend.BackendStore;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.Gallery;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.utils.chat.HeartBeat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

/** The Support tab of a signed-in user's main screen: the support chat over the chat server. */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {

    private ChatFixture f;
    private MainActivity main;

    @Before
    public void onSupportTab() throws Exception {
        f = ChatFixture.onSupportTab("chat@example.com");
        main = f.main;
    }

    @After
    public void stop() {
        f.close();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private void send(String message) {
        ((EditText) main.findViewById(R.id.et_input)).setText(message);
        main.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void sendsTextAndFaqPickToTheAgentAndShowsTheAgentsReply() throws Exception {
        send("My lamp is offline");
        ChatStructure.ChatMessage sent = f.chat.awaitFromUser(f.uuid, "My lamp is offline", 5000);
        // the frame the app built: from the user to the agent the server allotted, with its ack
        assertEquals(f.uuid, sent.getSendUserId());
        assertEquals("agent-1", sent.getRecverUserId());
        assertEquals("text", sent.getMsgType());
        assertFalse(sent.getAck().isEmpty());
        f.until(() -> Screen.findText(main, "My lamp is offline") != null);

        f.chat.agentSend(f.uuid, "faqlist", "[{\"name\":\"How do I reset it?\",\"value\":\"12\"},{\"name\":\"Wi-Fi help\",\"value\":\"13\"}]");
        f.until(() -> Screen.findText(main, "How do I reset it?") != null);
        assertNotNull(Screen.findText(main, text(R.string.mf_chat_issus_title)));
        Screen.findText(main, "How do I reset it?").performClick();
        assertEquals("faqId:12", f.chat.awaitFromUser(f.uuid, "How do I reset it?", 5000).getRecverUserId());

        f.chat.agentSend(f.uuid, "text", "Please unplug it for ten seconds.");
        f.until(() -> Screen.findText(main, "Please unplug it for ten seconds.") != null);
        // the conversation is the history the backend serves
        assertEquals(5, f.backend.store().chatMessages(f.uuid).size());
    }

    @Test
    public void aUserWhoseEmailHasAPlusIsConnectedToSupport() throws Exception {
        // the account's e-mail is the user name the chat server checks
        f.close();
        f = ChatFixture.onSupportTab("ann+chat@example.com");
        main = f.main;
        send("Hello from Ann");
        assertNotNull(f.chat.awaitFromUser(f.uuid, "Hello from Ann", 5000));
    }

    @Test
    public void aMessageTheServerLostIsMarkedFailedAndResentFromItsErrorMark() throws Exception {
        f.chat.loseNextFromUser();
        send("Are you there?");
        f.until(() -> Screen.findText(main, "Are you there?") != null);
        assertFalse(f.support().getView().findViewById(R.id.ivError).isShown());

        // no acknowledgement within the app's ten seconds: the message shows its error mark
        Screen.waitFor(Duration.ofSeconds(10));
        f.until(() -> f.support().getView().findViewById(R.id.ivError).isShown());

        f.support().getView().findViewById(R.id.ivError).performClick();
        assertNotNull(f.chat.awaitFromUser(f.uuid, "Are you there?", 5000));
        // acknowledged: the mark goes
        f.until(() -> !f.support().getView().findViewById(R.id.ivError).isShown());
    }

    @Test
    public void theHeartbeatReconnectsAfterTheServerClosedTheConnection() throws Exception {
        f.chat.dropConnection(f.uuid);
        f.until(() -> HeartBeat.getInstance().getClient().isClosed());

        // the heartbeat looks every ten seconds of the app's clock and connects again (the clock
        // goes slowly enough that the reconnect it starts is done before the next look)
        for (int i = 0; i < 40 && !f.chat.isConnected(f.uuid); i++) {
            Screen.waitFor(Duration.ofSeconds(1));
            Thread.sleep(300);
        }
        f.until(() -> f.chat.isConnected(f.uuid) && HeartBeat.getInstance().getClient().isOpen());
        send("Back again");
        assertNotNull(f.chat.awaitFromUser(f.uuid, "Back again", 5000));
    }

    @Test
    public void sendsAPictureAndAVideoThroughTheStorageService() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2};
        pick(R.id.rl_album, picture, "image/png");
        assertArrayEquals(picture, receivedFile("image"));

        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        pick(R.id.rl_video, video, "video/mp4");
        assertArrayEquals(video, receivedFile("video"));
    }

    /** Taps the "+" menu's entry and answers the picker the app started with a file holding the bytes. */
    private void pick(int entry, byte[] bytes, String mimeType) throws Exception {
        File file = File.createTempFile("lamp", "." + mimeType.substring(mimeType.indexOf('/') + 1));
        Files.write(file.toPath(), bytes);
        Uri picked = Gallery.holding(file, mimeType);
        main.findViewById(R.id.iv_support_add).performClick();
        main.findViewById(entry).performClick();
        // the answer goes back under the request code the app asked with
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Waits for the user's message of this type on the agent side; returns the bytes its link serves. */
    private byte[] receivedFile(String msgType) throws Exception {
        String[] link = new String[1];
        f.until(() -> {
            for (BackendStore.ChatMessage message : f.backend.store().chatMessages(f.uuid)) {
                JsonObject json = new Gson().toJsonTree(message).getAsJsonObject();
                if (msgType.equals(json.get("msgType").getAsString())) {
                    link[0] = json.get("content").getAsString();
                }
            }
            return link[0] != null;
        });
        assertEquals(msgType, f.chat.awaitFromUser(f.uuid, link[0], 5000).getMsgType());
        try (InputStream in = new URL(link[0]).openStream()) {
            return in.readAllBytes();
        }
    }
}
