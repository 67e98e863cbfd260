/*
 * Stand-in for the device-cloud SDK: the context of the SDK's modules (application and services).
 */
package com.calverex.smart.api;

import android.app.Application;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.standin.DeviceCloud;

public final class MicroContext {

    private MicroContext() {
    }

    public static Application getApplication() {
        return DeviceCloud.getApplication();
    }

    public static MicroServiceManager getServiceManager() {
        return MicroServiceManager.getInstance();
    }

    public static <T> T findServiceByInterface(String name) {
        return MicroServiceManager.getInstance().findServiceByInterface(name);
    }
}
