/*
 * Stand-in for the device-cloud SDK: shared state of the SDK's page framework: finishing every
 * open activity but the one in front.
 */
package com.calverex.stencil.app;

import android.app.Activity;

import com.calverex.smart.standin.DeviceCloud;

public final class Constant {

    private Constant() {
    }

    /** Finishes the open activities except the one created or resumed last. */
    public static void finishOtherActivity() {
        Activity top = DeviceCloud.getTopActivity();
        for (Activity activity : DeviceCloud.getActivities()) {
            if (activity != top && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
