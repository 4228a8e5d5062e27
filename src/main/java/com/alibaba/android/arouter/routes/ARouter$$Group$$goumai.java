/*
 * Adds one activity route, "/goumai/yanbao", to the caller's map under the "goumai" group, which
 * the root table links to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetec.zhangxunbao.mvp.ui.activity.GouMaiYanBaoActivity;

import java.util.Map;

public class ARouter$$Group$$goumai implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any entry already stored under this key.
    atlas.put("/goumai/yanbao", RouteMeta.build(RouteType.ACTIVITY, GouMaiYanBaoActivity.class, "/goumai/yanbao", "goumai", null, -1, -2147483648));
  }
}
