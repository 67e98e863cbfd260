/*
 * Stand-in for the device-cloud SDK: the end of a session by the cloud. When the host or a test
 * expires the session (CloudStandIn.expireSession), the user is signed out and the app's
 * need-login listener is told on the main thread, with the application context.
 */
package com.calverex.smart.standin;

import com.calverex.smart.home.sdk.api.INeedLoginListener;

public final class CloudSession {
    private static volatile INeedLoginListener needLoginListener;

    private CloudSession() {
    }

    public static void setNeedLoginListener(INeedLoginListener listener) {
        needLoginListener = listener;
    }

    public static void expire() {
        CloudAccounts.signOut();
        INeedLoginListener listener = needLoginListener;
        if (listener != null) {
            DeviceCloud.post(() -> listener.onNeedLogin(DeviceCloud.getContext()));
        }
    }

    /** Forgets the listeners the app registered with the SDK (ThingHomeSdk.onDestroy). */
    public static void dropListeners() {
        CloudHomes.dropAppListeners();
    }
}
