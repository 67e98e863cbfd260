/*
 * Stand-in for the device-cloud SDK: result of a Bluetooth-only pairing.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface IBleActivatorListener {
    void onSuccess(DeviceBean deviceBean);
    void onFailure(int code, String error, Object handle);
}
