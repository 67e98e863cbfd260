/*
 * Maps the group name "nfc" to ARouter$$Group$$nfc.class, whose loadInto adds that group's single
 * route to an atlas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulenfc implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("nfc", ARouter$$Group$$nfc.class);
  }
}
