/*
 * Registers nine activity routes under the "user" group. They cover login, registration, password
 * change, recovery and reset, profile, points, location and vouchers, and each put stores one
 * RouteMeta under its path key in the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetec.zhangxunbao.mvp.ui.activity.ChangePasswordActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.FindBackPwdActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.JifenDetailActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.LocationActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.LoginActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.MyVoucherActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.RegisterActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.ResetPwdActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.UserDetailsActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the capital P of "/user/changePwd", while the path passed to build is
    // "/user/changepwd" in lower case. So the key and the stored path are not equal strings.
    atlas.put("/user/changePwd", RouteMeta.build(RouteType.ACTIVITY, ChangePasswordActivity.class, "/user/changepwd", "user", null, -1, -2147483648));
    atlas.put("/user/details", RouteMeta.build(RouteType.ACTIVITY, UserDetailsActivity.class, "/user/details", "user", null, -1, -2147483648));
    atlas.put("/user/jifen", RouteMeta.build(RouteType.ACTIVITY, JifenDetailActivity.class, "/user/jifen", "user", null, -1, -2147483648));
    atlas.put("/user/location", RouteMeta.build(RouteType.ACTIVITY, LocationActivity.class, "/user/location", "user", null, -1, -2147483648));
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, -2147483648));
    // The same split occurs here: the key "/user/pwd/findBack" has a capital B, and the stored
    // path "/user/pwd/findback" does not.
    atlas.put("/user/pwd/findBack", RouteMeta.build(RouteType.ACTIVITY, FindBackPwdActivity.class, "/user/pwd/findback", "user", null, -1, -2147483648));
    atlas.put("/user/pwd/reset", RouteMeta.build(RouteType.ACTIVITY, ResetPwdActivity.class, "/user/pwd/reset", "user", null, -1, -2147483648));
    atlas.put("/user/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/user/register", "user", null, -1, -2147483648));
    // "/user/voucher" sits in the "user" group and points to MyVoucherActivity, separate from
    // "/voucher/list" in the "voucher" group.
    atlas.put("/user/voucher", RouteMeta.build(RouteType.ACTIVITY, MyVoucherActivity.class, "/user/voucher", "user", null, -1, -2147483648));
  }
}
