/*
 * Maps each of nine group names to the Class of the group that holds its routes, filling the
 * caller's map. Only Class objects are stored, so no group is created here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each name matches the group argument used inside the class it points to, such as "app" for
    // ARouter$$Group$$app.
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("goumai", ARouter$$Group$$goumai.class);
    routes.put("maintainer", ARouter$$Group$$maintainer.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("public", ARouter$$Group$$public.class);
    routes.put("service", ARouter$$Group$$service.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("voucher", ARouter$$Group$$voucher.class);
  }
}
