package com.solvivik.smart.google.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.message.base.activity.message.MessageContainerActivity;
import com.calverex.smart.standin.CloudStandIn;
import com.google.firebase.messaging.RemoteMessage;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Push: after consent the app's push setup is in place; messages show notifications, new tokens are registered. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private LocalBackend backend;
    private MyFcmListenerService service;

    @Before
    public void consentGiven() throws Exception {
        backend = LocalBackend.start();
        Launch.launcherWithConsent();
        service = Robolectric.buildService(MyFcmListenerService.class).create().get();
    }

    @After
    public void stop() {
        backend.close();
        CloudStandIn.reset();
    }

    @Test
    public void aMessageShowsANotificationThatOpensTheMessageCentre() {
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Door open")
                .addData("body", "The front door opened").addData("devId", "d1").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(0);
        assertNotNull(shown);
        assertEquals("Door open", shadowOf(shown).getContentTitle().toString());
        assertEquals("The front door opened", shadowOf(shown).getContentText().toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MessageContainerActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("d1", opens.getStringExtra("devId"));
    }

    @Test
    public void aRefreshedTokenIsRegisteredWithTheCloud() {
        service.onNewToken("token-2");
        Screen.waitFor(Duration.ofMillis(200));

        assertEquals(1, CloudStandIn.getPushRegistrations().size());
        assertEquals("token-2", CloudStandIn.getPushRegistrations().get(0).token);
    }
}
