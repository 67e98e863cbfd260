package com.solvivik.smart.chat;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.standin.CloudStandIn;
import com.google.gson.JsonObject;
import com.solvivik.smart.backend.BackendStore;
import com.solvivik.smart.backend.ChatServer;
import com.solvivik.smart.chat.fragment.SupportFragment;
import com.solvivik.smart.chat.viewmodel.SupportModel;
import com.solvivik.smart.dao.DaoStore;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.MainScreen;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Session;
import com.solvivik.smart.utils.chat.HeartBeat;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper of the chat area: a signed-in user on the main screen's Support tab, talking to the
 * support chat server stand-in (host part: LocalBackend runs it on the app's SOCKET_HOST setting).
 */
final class ChatFixture {

    static final String SUPPORT_TAB = "Support";

    final LocalBackend backend;
    final ChatServer chat;
    /** The user's id on the chat server. */
    final String uuid;
    MainActivity main;

    private ChatFixture(String email) {
        backend = LocalBackend.start();
        chat = backend.startChat();
        User user = Session.signedIn(email, "Secret123");
        uuid = (String) backend.store().userInfo(backendAccount(backend.store(), user, email)).get("uuid");
    }

    /** The program's start for a signed-in user, then a tap on the Support tab: the chat is connected. */
    static ChatFixture onSupportTab(String email) throws Exception {
        ChatFixture f = new ChatFixture(email);
        f.main = MainScreen.start();
        MainScreen.tapTab(f.main, SUPPORT_TAB);
        // the history the backend keeps (the agent's welcome) and the agent the server allotted,
        // whose profile the chat loads for its replies
        SupportModel model = new ViewModelProvider(f.main).get(SupportModel.class);
        f.until(() -> f.chat.isConnected(f.uuid) && Screen.findText(f.main, "Welcome") != null
                && model.getUserInfoLiveData().getValue() != null);
        return f;
    }

    void close() {
        HeartBeat.getInstance().stop();
        // the chat kept on this device goes with it (the app keeps it in one process-wide store)
        DaoStore.getInstance().getSupportHelper().deleteAll();
        backend.close();
        CloudStandIn.reset();
    }

    /** The backend account of a signed-in user, as the home screen syncs it after sign-in. */
    private static BackendStore.User backendAccount(BackendStore store, User user, String email) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", user.getUid());
        info.addProperty("userName", email);
        info.addProperty("email", email);
        return store.syncUser(info);
    }

    /** Lets the main thread run while the network threads work, in small steps of its clock. */
    void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            Screen.waitFor(Duration.ofMillis(20));
        }
        assertTrue("condition not reached; shown: " + Screen.texts(main), condition.getAsBoolean());
    }

    /** The Support tab's page. */
    SupportFragment support() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SupportFragment) {
                return (SupportFragment) fragment;
            }
        }
        throw new AssertionError("no support page");
    }

    /** The number the Support tab's badge shows, or null when it shows none. */
    String badge() {
        return badgeIn(MainScreen.tab(main, SUPPORT_TAB));
    }

    private static String badgeIn(View view) {
        if (view instanceof TextView && view.isShown() && !SUPPORT_TAB.contentEquals(((TextView) view).getText())) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = badgeIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
