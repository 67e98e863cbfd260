package com.solvivik.smart.host;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * Host part: on a device FirebaseMessaging.getToken() gets the app's push token from Google Play
 * services, which registers the install with Firebase's servers; neither is here. This gives a
 * token made once per install and kept with the app's data, as the device keeps it. Installed for
 * every run through robolectric.properties.
 */
@Implements(className = "com.google.firebase.messaging.FirebaseMessaging", isInAndroidSdk = false)
public class ShadowFcmToken {

    @Implementation
    protected Task<String> getToken() {
        SharedPreferences install = RuntimeEnvironment.getApplication().getSharedPreferences("host-fcm-token", Context.MODE_PRIVATE);
        String token = install.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            install.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
