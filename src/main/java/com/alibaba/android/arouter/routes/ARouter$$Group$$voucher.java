/*
 * Adds the single "voucher" group route, "/voucher/list", to the caller's map, bound to
 * VoucherListActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetec.zhangxunbao.mvp.ui.activity.VoucherListActivity;

import java.util.Map;

public class ARouter$$Group$$voucher implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument "voucher" is the key the root table uses for this class.
    atlas.put("/voucher/list", RouteMeta.build(RouteType.ACTIVITY, VoucherListActivity.class, "/voucher/list", "voucher", null, -1, -2147483648));
  }
}
