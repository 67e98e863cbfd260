/*
 * Turns incoming FCM messages into a system notification and passes refreshed registration tokens
 * on to PushManager. onMessageReceived uses the notification payload when it has a body; otherwise
 * it reads the title and body from the data map. Both paths go through showNotification, which
 * takes the tap target activity and the small icon from PushManager, so PushManager.init must have
 * run for these to be set.
 */
package com.solvivik.smart.google.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d("MyFcmListenerService", "FCM message received" + remoteMessage.getData());

        // A notification payload with a body takes priority. An empty extras map is passed, so
        // none of the message's data entries reach the opened activity.
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), new HashMap<>());
            return;
        }

        // Data-only messages read the "title" and "body" keys, and either may be absent. Every
        // data entry is also copied into the tap intent.
        showNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), remoteMessage.getData());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // The token goes to the shared PushManager, which reports it through the same callback's
        // onSuccess.
        PushManager.getInstance().onTokenRefreshed(token);
    }

    private void showNotification(String title, String message, Map<String, String> data) {
        // The target class is whatever PushManager.init stored, and it is null until init runs.
        Intent intent = new Intent(getApplicationContext(), PushManager.getInstance().getActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        for (String key : data.keySet()) {
            intent.putExtra(key, data.get(key));
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with those of the latest message. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setTicker(title)
                        .setSmallIcon(PushManager.getInstance().getIconRes())
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O on. The channel is registered before
        // notify on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "notification",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 0 makes each new message replace the previous notification rather than add
        // another.
        notificationManager.notify(0, notificationBuilder.build());
    }

}
