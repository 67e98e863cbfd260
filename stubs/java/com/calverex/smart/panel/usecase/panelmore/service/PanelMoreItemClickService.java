/*
 * Stand-in for the device-cloud SDK: told when the user taps an entry the app added to a panel's
 * "more" menu.
 */
package com.calverex.smart.panel.usecase.panelmore.service;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.uispec.list.plug.text.TextBean;

public abstract class PanelMoreItemClickService extends MicroService {

    public abstract void devClickItem(Context context, int requestCode, TextBean textBean, DeviceBean dev,
                                      boolean isDelete);

    public abstract void groupClickItem(Context context, int requestCode, TextBean textBean, GroupBean group,
                                        boolean isDelete);
}
