package com.solvivik.smart.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.backend.BackendStore;
import com.solvivik.smart.backend.ChatServer;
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
}
