/*
 * Eagerly created singleton holding one DeviceBean shared across callers; it is null until
 * setDevice runs, and each call replaces the previous device.
 */
package com.solvivik.smart.manager;

import com.calverex.smart.sdk.bean.DeviceBean;

public class CacheDeviceManager {

    private static CacheDeviceManager instance = new CacheDeviceManager();

    private DeviceBean device;

    public static CacheDeviceManager getInstance() {
        return instance;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }
}
