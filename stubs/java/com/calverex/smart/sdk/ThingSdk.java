/*
 * Stand-in for the device-cloud SDK: the application the SDK was initialised with.
 */
package com.calverex.smart.sdk;

import android.app.Application;

import com.calverex.smart.standin.DeviceCloud;

public final class ThingSdk {

    private ThingSdk() {
    }

    public static Application getApplication() {
        return DeviceCloud.getApplication();
    }
}
