/*
 * Maps the mixed-case group name "homeManager" to ARouter$$Group$$homeManager.class, whose
 * loadInto supplies that group's three routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulehomemanager implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("homeManager", ARouter$$Group$$homeManager.class);
  }
}
