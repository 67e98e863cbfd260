/*
 * Stand-in for the device-cloud SDK: told (on the main thread) when the cloud ended the session
 * and the user must sign in again.
 */
package com.calverex.smart.home.sdk.api;

import android.content.Context;

public interface INeedLoginListener {
    void onNeedLogin(Context context);
}
