/*
 * Told of a successful configuration, with the resulting DeviceBean.
 */
package com.solvivik.smart.listener;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface OnConfigListener {
    public void onSuccess(DeviceBean deviceBean);
}
