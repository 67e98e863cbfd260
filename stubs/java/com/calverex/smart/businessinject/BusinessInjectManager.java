/*
 * Stand-in for the device-cloud SDK: what the SDK's core hands its business modules, here the
 * cache of the devices the signed-in user has (the in-memory cloud's live beans).
 */
package com.calverex.smart.businessinject;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudHomes;

public final class BusinessInjectManager {
    private static final BusinessInjectManager instance = new BusinessInjectManager();

    /** The devices known to the SDK's core. */
    public static final class DeviceCoreCache {
        public DeviceBean getDeviceBean(String devId) {
            return CloudHomes.device(devId);
        }
    }

    private final DeviceCoreCache deviceCoreCache = new DeviceCoreCache();

    private BusinessInjectManager() {
    }

    public static BusinessInjectManager getInstance() {
        return instance;
    }

    public DeviceCoreCache getDeviceCoreCache() {
        return deviceCoreCache;
    }
}
