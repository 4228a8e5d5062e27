/*
 * Lists the current user's vouchers and redeems a voucher code. The two calls go to two different
 * API objects fetched through a: the list comes from MainApi and redemption goes to UserApi. Both
 * send the user's id and password, read from UserManager at call time, with fixed action strings.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.beltetec.zhangxunbao.mvp.contract.VoucherContract;
import com.beltetec.zhangxunbao.mvp.model.api.MainApi;
import com.beltetec.zhangxunbao.mvp.model.api.UserApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.model.entity.Voucher;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

import java.util.List;

public class VoucherListModel extends com.jess.arms.c.a_2 implements VoucherContract.Model {
  private com.google.gson.Gson gson;
  private Application application;

  public VoucherListModel(com.jess.arms.b.f repositoryManager, com.google.gson.Gson gson, Application application) {
    super(repositoryManager);
    this.gson = gson;
    this.application = application;
  }

  @Override
  public Observable<BaseJson<List<Voucher>>> loadVouchers() {
    // Read per call, so the list belongs to whoever is logged in now; a null user throws before
    // the request is built.
    User user = UserManager.getInstance(application).getUser();
    return a.a(MainApi.class).getVouchers("user", "coupon", "app_coupon_list", user.getId(), user.getUser_pass());
  }

  @Override
  public Observable<BaseJson> exchangeVoucher(String voucherCode) {
    User user = UserManager.getInstance(application).getUser();
    // The code string is passed through exactly as the caller gave it, and its format is not
    // checked here.
    return a.a(UserApi.class).receiveCoupon("user", "coupon", "app_coupon_add", user.getId(), user.getUser_pass(), voucherCode);
  }

  /**
   * Clears Gson and Application after the superclass step. Both request methods read application,
   * so call them before this.
   */
  @Override
  public void a() {
    super.a();
    this.gson = null;
    this.application = null;
  }
}
