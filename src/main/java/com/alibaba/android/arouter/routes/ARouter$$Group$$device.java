/*
 * Adds the single "device" group route to the atlas. The key "/device/DeviceShareActivity" maps to
 * an activity RouteMeta for DeviceShareActivity in group "device".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solvivik.smart.device.activity.DeviceShareActivity;

import java.util.Map;

public class ARouter$$Group$$device implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/device/DeviceShareActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceShareActivity.class, "/device/deviceshareactivity", "device", null, -1, -2147483648));
  }
}
