/*
 * Stand-in for the device-cloud SDK: app helpers.
 */
package com.calverex.smart.camera.utils;

import android.app.Activity;

import com.calverex.smart.standin.DeviceCloud;

public final class AppUtils {

    private AppUtils() {
    }

    /** The class name of the activity shown last (created or resumed, not destroyed), or "". */
    public static String getTopActivityName() {
        Activity top = DeviceCloud.getTopActivity();
        return top == null ? "" : top.getClass().getName();
    }
}
