/*
 * Writes the four "service" group routes into the caller's map. Each route links a path to a
 * RouteMeta for one activity class, and every entry has the group "service".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetec.zhangxunbao.mvp.ui.activity.ServiceApplianceActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.ServiceBrandActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.ServiceThingsActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.ThingDetailsActivity;

import java.util.Map;

public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/service/appliance", RouteMeta.build(RouteType.ACTIVITY, ServiceApplianceActivity.class, "/service/appliance", "service", null, -1, -2147483648));
    atlas.put("/service/brand", RouteMeta.build(RouteType.ACTIVITY, ServiceBrandActivity.class, "/service/brand", "service", null, -1, -2147483648));
    // "/service/thing" and "/service/thing_details" are distinct keys mapped to different
    // activities, ServiceThingsActivity and ThingDetailsActivity.
    atlas.put("/service/thing", RouteMeta.build(RouteType.ACTIVITY, ServiceThingsActivity.class, "/service/thing", "service", null, -1, -2147483648));
    // The underscore in thing_details is kept in both the key and the path argument.
    atlas.put("/service/thing_details", RouteMeta.build(RouteType.ACTIVITY, ThingDetailsActivity.class, "/service/thing_details", "service", null, -1, -2147483648));
  }
}
