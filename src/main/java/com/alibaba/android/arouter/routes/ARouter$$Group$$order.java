/*
 * Adds the five activity routes of the "order" group to the caller's map. Each put pairs a path
 * key with a RouteMeta for one activity class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetec.zhangxunbao.mvp.ui.activity.ChooseVoucherActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.EvaluationDetailsActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.EvaluationOrderActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.OrderDetailsActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.PayOrderActivity;

import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry in this group passes the same trailing null, -1 and -2147483648 arguments to
    // RouteMeta.build. Only the path and the activity class change from line to line.
    atlas.put("/order/details", RouteMeta.build(RouteType.ACTIVITY, OrderDetailsActivity.class, "/order/details", "order", null, -1, -2147483648));
    atlas.put("/order/evaluation", RouteMeta.build(RouteType.ACTIVITY, EvaluationOrderActivity.class, "/order/evaluation", "order", null, -1, -2147483648));
    // "/order/evaluation/details" is a separate key from "/order/evaluation", so the two entries
    // do not overwrite each other. It has three segments but still uses "order" as its group.
    atlas.put("/order/evaluation/details", RouteMeta.build(RouteType.ACTIVITY, EvaluationDetailsActivity.class, "/order/evaluation/details", "order", null, -1, -2147483648));
    atlas.put("/order/pay", RouteMeta.build(RouteType.ACTIVITY, PayOrderActivity.class, "/order/pay", "order", null, -1, -2147483648));
    atlas.put("/order/voucher", RouteMeta.build(RouteType.ACTIVITY, ChooseVoucherActivity.class, "/order/voucher", "order", null, -1, -2147483648));
  }
}
