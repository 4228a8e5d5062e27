/*
 * Fills the caller's map with the three activity routes of the "maintainer" group. Each entry
 * pairs a path with a RouteMeta naming the activity class to open for it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetec.zhangxunbao.company.LocMasterActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.MaintainerDetailsActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.MaintainerListActivity;

import java.util.Map;

public class ARouter$$Group$$maintainer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/maintainer/details", RouteMeta.build(RouteType.ACTIVITY, MaintainerDetailsActivity.class, "/maintainer/details", "maintainer", null, -1, -2147483648));
    atlas.put("/maintainer/list", RouteMeta.build(RouteType.ACTIVITY, MaintainerListActivity.class, "/maintainer/list", "maintainer", null, -1, -2147483648));
    // LocMasterActivity comes from the company package rather than mvp.ui.activity like the other
    // two, yet it is filed under the same "maintainer" group.
    atlas.put("/maintainer/loc_master", RouteMeta.build(RouteType.ACTIVITY, LocMasterActivity.class, "/maintainer/loc_master", "maintainer", null, -1, -2147483648));
  }
}
