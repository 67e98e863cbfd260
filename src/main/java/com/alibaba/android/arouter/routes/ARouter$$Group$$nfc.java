/*
 * Registers the single "nfc" group route. The key "/nfc/HelpActivity" maps to an activity
 * RouteMeta for HelpActivity with the lowercased path "/nfc/helpactivity".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solvivik.smart.nfc.activity.HelpActivity;

import java.util.Map;

public class ARouter$$Group$$nfc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/nfc/HelpActivity", RouteMeta.build(RouteType.ACTIVITY, HelpActivity.class, "/nfc/helpactivity", "nfc", null, -1, -2147483648));
  }
}
