/*
 * Handles a click on one TextBean item, given the context and the device it belongs to.
 */
package com.solvivik.smart.listener;

import android.content.Context;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispec.list.plug.text.TextBean;

public interface OnDeviceDetailItemListener {
    void onItemClick(Context context, DeviceBean deviceBean, TextBean item);
}
