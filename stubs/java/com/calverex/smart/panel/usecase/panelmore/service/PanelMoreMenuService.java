/*
 * Stand-in for the device-cloud SDK: lets the app add entries to the "more" menu of device and
 * group panels. The panel asks for each insertion key (see CloudStandIn.setPanelMoreMenuKeys);
 * null means no entry for that key.
 */
package com.calverex.smart.panel.usecase.panelmore.service;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.panel.usecase.panelmore.bean.IMenuBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

public abstract class PanelMoreMenuService extends MicroService {

    public abstract IMenuBean insertDevMenuItem(Context context, String key, boolean isDelete, DeviceBean dev,
                                                float order);

    public abstract IMenuBean insertGroupMenuItem(Context context, String key, boolean isDelete, GroupBean group,
                                                  float order);

    public abstract void insertDevMenuItemAsync(Context context, String key, boolean isDelete, DeviceBean dev,
                                                float order, IMenuItemCallback callback);

    public abstract void insertGroupMenuItemAsync(Context context, String key, boolean isDelete, GroupBean group,
                                                  float order, IMenuItemCallback callback);
}
