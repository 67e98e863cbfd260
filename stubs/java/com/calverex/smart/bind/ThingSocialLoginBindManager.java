/*
 * Stand-in for the device-cloud SDK: links the user's account with voice assistants. The
 * in-memory cloud offers no such linking, so each request is answered with the error
 * VOICE_LINK_NOT_SUPPORTED (on the main thread).
 */
package com.calverex.smart.bind;

import android.app.Activity;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.standin.DeviceCloud;

public class ThingSocialLoginBindManager {
    public static final String ERR_NOT_SUPPORTED = "VOICE_LINK_NOT_SUPPORTED";
    public static final Companion Companion = new Companion();
    private static final ThingSocialLoginBindManager instance = new ThingSocialLoginBindManager();

    public static final class Companion {
        private Companion() {
        }

        public ThingSocialLoginBindManager getInstance() {
            return instance;
        }
    }

    public void alexaBind(Activity activity, String homeId, IThingResultCallback<Boolean> callback) {
        refuse("Alexa", callback);
    }

    public void googleBind(Activity activity, String homeId, IThingResultCallback<Boolean> callback) {
        refuse("Google Assistant", callback);
    }

    private static void refuse(String assistant, IThingResultCallback<Boolean> callback) {
        if (callback != null) {
            DeviceCloud.post(() -> callback.onError(ERR_NOT_SUPPORTED, "Linking with " + assistant + " is not available"));
        }
    }
}
