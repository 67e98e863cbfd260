/*
 * Holds the push settings that the FCM service reads, and reports registration tokens to one
 * callback supplied by the caller. init stores the tap target activity class, the icon and the
 * callback, then starts an asynchronous token request whose result reaches handleTokenTask. Later
 * tokens arrive through onTokenRefreshed from the FCM service, so the callback can get onSuccess
 * more than once.
 */
package com.solvivik.smart.google.push;

import android.util.Log;

import androidx.annotation.DrawableRes;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class PushManager {
    private Class<?> activityClass;
    private int iconRes;
    private IPushCallBack callBack;

    private static PushManager instance;

    /**
     * Created on first call; the app and the FCM service share this one instance.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void init(String appId, Class<?> activityClass, @DrawableRes int iconRes, IPushCallBack callBack) {
        this.activityClass = activityClass;
        this.iconRes = iconRes;
        this.callBack = callBack;

        requestToken();
    }

    private void requestToken() {
        try {
            // Exceptions thrown while the request is being started are reported as onFailed, while
            // a failure of the task itself is handled in handleTokenTask.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> handleTokenTask(task));
        } catch (Exception e) {
            Log.e("PushManager", e.getMessage());
            if (callBack != null) {
                callBack.onFailed();
            }
        }
    }

    private void handleTokenTask(Task<String> task) {
        // getResult throws on an unsuccessful task, so the failure path returns before it is
        // reached.
        if (!task.isSuccessful()) {
            Log.e("PushManager", "Fetching FCM registration token failed", task.getException());
            if (callBack != null) {
                callBack.onFailed();
            }

            return;
        }

        String token = task.getResult();
        if (callBack != null) {
            callBack.onSuccess(token);
        }

        Log.d("PushManager", "token=" + token);
    }

    public void onTokenRefreshed(String token) {
        if (callBack != null) {
            callBack.onSuccess(token);
        }
    }
}
