/*
 * Stand-in for the device-cloud SDK: start-up of the SDK's extension modules (they need nothing
 * more than the application here).
 */
package com.calverex.smart.optimus.sdk;

import android.app.Application;
import android.content.Context;

import com.calverex.smart.standin.DeviceCloud;

public final class ThingOptimusSdk {
    private static volatile boolean initialized;

    private ThingOptimusSdk() {
    }

    public static void init(Context context) {
        if (context != null && context.getApplicationContext() instanceof Application) {
            DeviceCloud.attach((Application) context.getApplicationContext());
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
