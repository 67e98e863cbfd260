package com.solvivik.smart.google.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.message.base.activity.message.MessageContainerActivity;
import com.calverex.smart.standin.CloudPush;
import com.calverex.smart.standin.CloudStandIn;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.solvivik.smart.backend.BackendStore;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.MainScreen;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Session;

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
 * Push: consent starts the push token's registration with the cloud and the main screen's with the
 * backend; messages show notifications, new tokens are registered.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /**
     * A fresh backend is started for each test and closed in stop().
     */
    private LocalBackend backend;
    private MyFcmListenerService service;

    @Before
    public void consentGiven() throws Exception {
        // The backend must be up before the launch so the launcher's requests reach it, and the
        // service is created only after consent has been given.
        backend = LocalBackend.start();
        Launch.launcherWithConsent();
        service = Robolectric.buildService(MyFcmListenerService.class).create().get();
    }

    @After
    public void stop() {
        backend.close();
        // Clears the recorded push registrations; without it the size check of 1 in the first test
        // would count earlier tests' tokens.
        CloudStandIn.reset();
    }

    @Test
    public void consentRegistersTheTokenWithTheCloudAndTheMainScreenWithTheBackend() throws Exception {
        List<CloudPush.Registration> pushes = CloudStandIn.getPushRegistrations();
        // Consent alone must produce exactly one registration; a duplicate would fail here.
        assertEquals(1, pushes.size());
        String token = pushes.get(0).token;

        // the user signs in; the backend knows the account from its sign-in (users/sync)
        JsonObject account = new JsonObject();
        // The signed-in session's uid is sent as userId, so the backend's user matches the account
        // the app signs in with.
        account.addProperty("userId", Session.signedIn("push@example.com", "Secret123").getUid());
        BackendStore.User user = backend.store().syncUser(account);
        // Starting the main screen sends the token request; the wait that follows compares the
        // device tokens to exactly [token], so an extra or different token never matches.
        MainScreen.start();

        // the one token request the main screen sends carries the token
        Screen.until(() -> Collections.singletonList(token).equals(backend.store().deviceTokens(user)));
    }

    @Test
    public void aMessageShowsANotificationThatOpensTheMessageCentre() {
        // A data-only message with three keys: title and body for the notification, devId for the
        // intent it opens.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Door open")
                .addData("body", "The front door opened").addData("devId", "d1").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric looks up the notification posted with id 0 and no tag.
        Notification shown = shadowOf(manager).getNotification(0);
        assertNotNull(shown);
        assertEquals("Door open", shadowOf(shown).getContentTitle().toString());
        assertEquals("The front door opened", shadowOf(shown).getContentText().toString());
        // The saved intent is the one the notification's PendingIntent wraps, i.e. what a tap
        // would start.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MessageContainerActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("d1", opens.getStringExtra("devId"));
    }

    @Test
    public void aRefreshedTokenIsRegisteredWithTheCloud() {
        service.onNewToken("token-2");
        // Token registration is not checked synchronously, so the test waits briefly first.
        Screen.waitFor(Duration.ofMillis(200));

        List<CloudPush.Registration> pushes = CloudStandIn.getPushRegistrations();
        // The last entry is checked because consent in setup already added the first token.
        assertEquals("token-2", pushes.get(pushes.size() - 1).token);
    }
}
