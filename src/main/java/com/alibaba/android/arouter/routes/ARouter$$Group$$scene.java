/*
 * Adds the "scene" group's one route to the atlas. The key "/scene/select" maps to an activity
 * RouteMeta whose destination is CreateSceneActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solvivik.smart.scene.activity.CreateSceneActivity;

import java.util.Map;

public class ARouter$$Group$$scene implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/scene/select", RouteMeta.build(RouteType.ACTIVITY, CreateSceneActivity.class, "/scene/select", "scene", null, -1, -2147483648));
  }
}
