/*
 * Registers the "public" group's two activity routes, main and web, in the caller's map keyed by
 * path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetec.zhangxunbao.mvp.ui.activity.MainActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$public implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group name passed here, "public", is the same string the root table uses to find this
    // class.
    atlas.put("/public/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/public/main", "public", null, -1, -2147483648));
    atlas.put("/public/web", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/public/web", "public", null, -1, -2147483648));
  }
}
