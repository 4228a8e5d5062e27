/*
 * Fetches one page of the current user's vouchers of a given type. It reads the user from
 * UserManager at call time and passes the id, password, type and page, as strings, with fixed
 * action strings to the OrderApi object obtained through a.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.beltetec.zhangxunbao.mvp.contract.UserVoucherContract;
import com.beltetec.zhangxunbao.mvp.model.api.OrderApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

import java.util.List;

public class UserVoucherModel extends com.jess.arms.c.a_2 implements UserVoucherContract.Model {
  private com.google.gson.Gson gson;
  private Application application;

  public UserVoucherModel(com.jess.arms.b.f repositoryManager, com.google.gson.Gson gson, Application application) {
    super(repositoryManager);
    this.gson = gson;
    this.application = application;
  }

  @Override
  public Observable<BaseJson<List<UserVoucher>>> loadUserVouchers(String type, String page) {
    // A null user here throws before any request is built; the credentials are those of whoever is
    // logged in at call time.
    User user = UserManager.getInstance(application).getUser();
    return a.a(OrderApi.class).getVoucherList("user", "coupon", "app_coupon_user_pay_list", user.getId(), user.getUser_pass(), type, page);
  }

  /**
   * Runs the superclass step, then drops Gson and Application; loadUserVouchers needs application.
   */
  @Override
  public void a() {
    super.a();
    this.gson = null;
    this.application = null;
  }
}
