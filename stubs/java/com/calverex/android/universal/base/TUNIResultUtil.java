/*
 * Stand-in for the device-cloud SDK: answers a plugin call through its callback.
 */
package com.calverex.android.universal.base;

import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;

public final class TUNIResultUtil {

    private TUNIResultUtil() {
    }

    public static void success(ITUNIChannelCallback<ThingPluginResult> callback) {
        success(callback, null);
    }

    public static void success(ITUNIChannelCallback<ThingPluginResult> callback, Object data) {
        if (callback == null) {
            return;
        }
        ThingPluginResult result = new ThingPluginResult();
        result.success = true;
        result.data = data;
        callback.onResult(result);
    }

    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIPluginError error) {
        if (callback == null) {
            return;
        }
        ThingPluginResult result = new ThingPluginResult();
        result.success = false;
        result.errorCode = error.getErrorCode();
        result.errorMsg = error.getErrorMsg();
        callback.onResult(result);
    }
}
