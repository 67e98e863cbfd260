/*
 * Maps the group name "scene" to ARouter$$Group$$scene.class, whose loadInto adds the
 * "/scene/select" route to an atlas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulescene implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("scene", ARouter$$Group$$scene.class);
  }
}
