/*
 * Stand-in for the device-cloud SDK: result of a Wi-Fi/Bluetooth (multi-mode) pairing.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface IMultiModeActivatorListener {
    void onSuccess(DeviceBean deviceBean);
    void onFailure(int code, String error, Object handle);
}
