/*
 * Adds the two "home" group activity routes to the atlas. Each key maps to a RouteMeta holding the
 * destination class, the lowercased path and the group "home".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.home.weather.WeatherActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/home/HomeActivity" resolves to MainActivity, so the key text is not the class
    // name.
    atlas.put("/home/HomeActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/homeactivity", "home", null, -1, -2147483648));
    atlas.put("/home/Weather", RouteMeta.build(RouteType.ACTIVITY, WeatherActivity.class, "/home/weather", "home", null, -1, -2147483648));
  }
}
