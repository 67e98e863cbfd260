/*
 * Stand-in for the device-cloud SDK: shows the error of a failed cloud request to the user (a
 * toast with the message, or the code when there is no message).
 */
package com.calverex.smart.network.error.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class NetworkErrorHandler {

    private NetworkErrorHandler() {
    }

    public static void showErrorTip(Context context, String errorCode, String errorMsg) {
        if (context == null) {
            return;
        }
        String text = TextUtils.isEmpty(errorMsg) ? errorCode : errorMsg;
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
