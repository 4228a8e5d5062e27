/*
 * Registers three activity routes under the "app" group by writing path-to-RouteMeta entries into
 * the map the caller passes to loadInto. The root table maps the name "app" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetec.zhangxunbao.mvp.ui.activity.AboutAppActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.CityActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.FeedbackActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As on each line here, the key equals the path given to build, and the group argument is the
    // path's first segment.
    atlas.put("/app/about", RouteMeta.build(RouteType.ACTIVITY, AboutAppActivity.class, "/app/about", "app", null, -1, -2147483648));
    atlas.put("/app/city", RouteMeta.build(RouteType.ACTIVITY, CityActivity.class, "/app/city", "app", null, -1, -2147483648));
    atlas.put("/app/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/app/feedback", "app", null, -1, -2147483648));
  }
}
