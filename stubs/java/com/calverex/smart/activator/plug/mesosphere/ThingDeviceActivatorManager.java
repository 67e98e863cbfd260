/*
 * Stand-in for the device-cloud SDK: starts the SDK's add-device flow (DeviceActivatorActivity).
 */
package com.calverex.smart.activator.plug.mesosphere;

import android.app.Activity;
import android.content.Intent;

public final class ThingDeviceActivatorManager {
    public static final ThingDeviceActivatorManager INSTANCE = new ThingDeviceActivatorManager();

    private ThingDeviceActivatorManager() {
    }

    public void startDeviceActiveAction(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, DeviceActivatorActivity.class));
        }
    }
}
