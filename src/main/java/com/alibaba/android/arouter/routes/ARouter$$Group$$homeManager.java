/*
 * Puts the three activity routes of the "homeManager" key prefix into the atlas. Each RouteMeta
 * records its destination class, a lowercased path and the group string "homemanager".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solvivik.smart.homemanager.activity.CreateHomeActivity;
import com.solvivik.smart.homemanager.activity.HomeMangerActivity;
import com.solvivik.smart.homemanager.activity.MapMapActivity;

import java.util.Map;

public class ARouter$$Group$$homeManager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys keep the mixed-case prefix "/homeManager/", while both the stored path and the group
    // argument are all lowercase. For example, "/homeManager/CreateHomeActivity" stores
    // "/homemanager/createhomeactivity" in group "homemanager".
    atlas.put("/homeManager/CreateHomeActivity", RouteMeta.build(RouteType.ACTIVITY, CreateHomeActivity.class, "/homemanager/createhomeactivity", "homemanager", null, -1, -2147483648));
    atlas.put("/homeManager/HomeManagerActivity", RouteMeta.build(RouteType.ACTIVITY, HomeMangerActivity.class, "/homemanager/homemanageractivity", "homemanager", null, -1, -2147483648));
    // The key "/homeManager/mapActivity" targets MapMapActivity.
    atlas.put("/homeManager/mapActivity", RouteMeta.build(RouteType.ACTIVITY, MapMapActivity.class, "/homemanager/mapactivity", "homemanager", null, -1, -2147483648));
  }
}
