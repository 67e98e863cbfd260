/*
 * Registers the "bind" group's one route in the caller's atlas map. The key
 * "/bind/BindVoiceActivity" maps to an activity RouteMeta whose stored path is the lowercased
 * "/bind/bindvoiceactivity".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solvivik.smart.bind.BindVoiceActivity;

import java.util.Map;

public class ARouter$$Group$$bind implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bind/BindVoiceActivity", RouteMeta.build(RouteType.ACTIVITY, BindVoiceActivity.class, "/bind/bindvoiceactivity", "bind", null, -1, -2147483648));
  }
}
