/*
 * Outcome of Wi-Fi configuration: an error code and message, or the configured DeviceBean.
 */
package com.solvivik.smart.listener;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface OnWifiConfigListener {
    void onError(String code, String msg);
    void onSuccess(DeviceBean deviceBean);
}
