/*
 * Maps the group name "bind" to ARouter$$Group$$bind.class. That class's loadInto is what puts the
 * bind group's routes into an atlas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulebindalexgoogle implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("bind", ARouter$$Group$$bind.class);
  }
}
