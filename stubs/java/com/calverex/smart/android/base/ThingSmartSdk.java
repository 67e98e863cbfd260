/*
 * Stand-in for the device-cloud SDK: SDK-wide services: the application and the event bus the
 * SDK's pages listen on.
 */
package com.calverex.smart.android.base;

import android.app.Application;

import com.calverex.smart.standin.DeviceCloud;

public final class ThingSmartSdk {
    private static final EventBus eventBus = new EventBus();

    private ThingSmartSdk() {
    }

    public static Application getApplication() {
        return DeviceCloud.getApplication();
    }

    public static EventBus getEventBus() {
        return eventBus;
    }
}
