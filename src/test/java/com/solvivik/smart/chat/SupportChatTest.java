package com.solvivik.smart.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.standin.CloudStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.solvivik.smart.backend.BackendStore;
import com.solvivik.smart.backend.ChatServer;
import com.solvivik.smart.chat.fragment.SupportFragment;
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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The customer-service tab of a signed-in user: the support chat over the chat server. */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {

    private static final String EMAIL = "chat@example.com";

    private LocalBackend backend;
    private ChatServer chat;
    private String uuid;

    @Before
    public void signedInWithChatServer() {
        backend = LocalBackend.start();
        chat = backend.startChat();
        User user = Session.signedIn(EMAIL, "Secret123");
        BackendStore.User account = ChatTabHost.backendAccount(backend.store(), user, EMAIL);
        uuid = (String) backend.store().userInfo(account).get("uuid");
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

    private ChatTabHost.TabActivity openChatTab() throws Exception {
        Launch.launcher();
        ChatTabHost.TabActivity main = Robolectric.buildActivity(ChatTabHost.TabActivity.class).setup().get();
        main.setTabVisible(true);
        until(() -> chat.isConnected(uuid));
        return main;
    }

    @Test
    public void showsHistoryThenSendsTextAndFaqPickAndShowsTheAgentsReply() throws Exception {
        ChatTabHost.TabActivity main = openChatTab();
        // the history the backend keeps: the agent's welcome, shown under its title
        until(() -> Screen.findText(main, "Welcome") != null);

        EditText input = main.findViewById(R.id.et_input);
        input.setText("My lamp is offline");
        main.findViewById(R.id.tv_send).performClick();
        assertNotNull(chat.awaitFromUser(uuid, "My lamp is offline", 5000));
        until(() -> Screen.findText(main, "My lamp is offline") != null);

        chat.agentSend(uuid, "faqlist", "[{\"name\":\"How do I reset it?\",\"value\":\"12\"},{\"name\":\"Wi-Fi help\",\"value\":\"13\"}]");
        until(() -> Screen.findText(main, "How do I reset it?") != null);
        assertNotNull(Screen.findText(main, text(R.string.mf_chat_issus_title)));
        Screen.findText(main, "How do I reset it?").performClick();
        assertEquals("faqId:12", chat.awaitFromUser(uuid, "How do I reset it?", 5000).getRecverUserId());

        chat.agentSend(uuid, "text", "Please unplug it for ten seconds.");
        until(() -> Screen.findText(main, "Please unplug it for ten seconds.") != null);
        // the conversation is the history the backend serves
        assertEquals(5, backend.store().chatMessages(uuid).size());
    }

    @Test
    public void sendsAPictureAndAVideoThroughTheStorageService() throws Exception {
        ChatTabHost.TabActivity main = openChatTab();
        SupportFragment support = (SupportFragment) main.tab;
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2};
        File pictureFile = File.createTempFile("lamp", ".png");
        Files.write(pictureFile.toPath(), picture);
        LocalMedia media = new LocalMedia();
        media.setPath(pictureFile.getPath());
        media.setRealPath(pictureFile.getPath());
        support.onResult(List.of(media)); // the picture picker's answer
        assertArrayEquals(picture, receivedFile("image"));

        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        File videoFile = File.createTempFile("lamp", ".mp4");
        Files.write(videoFile.toPath(), video);
        VideoStore.path = videoFile.getPath();
        Robolectric.setupContentProvider(VideoStore.class, "chat.videos");
        // the video picker's answer: a media row whose data column is the file
        support.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://chat.videos/1")));
        assertArrayEquals(video, receivedFile("video"));
    }

    /** Waits for the user's message of this type on the agent side; returns the bytes its link serves. */
    private byte[] receivedFile(String msgType) throws Exception {
        String[] link = new String[1];
        until(() -> {
            for (BackendStore.ChatMessage message : backend.store().chatMessages(uuid)) {
                JsonObject json = new Gson().toJsonTree(message).getAsJsonObject();
                if (msgType.equals(json.get("msgType").getAsString())) {
                    link[0] = json.get("content").getAsString();
                }
            }
            return link[0] != null;
        });
        assertEquals(msgType, chat.awaitFromUser(uuid, link[0], 5000).getMsgType());
        try (InputStream in = new URL(link[0]).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The device's media store as the video picker's answer points into it: one video row. */
    public static class VideoStore extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
