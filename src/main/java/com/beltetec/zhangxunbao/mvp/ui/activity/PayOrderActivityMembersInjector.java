/*
 * Dagger members injector for PayOrderActivity: it keeps the Provider of OrderPayPresenter given
 * to create and hands it, with every non-null activity passed to injectMembers, to
 * com.jess.arms.base.d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.OrderPayPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PayOrderActivityMembersInjector implements MembersInjector<PayOrderActivity> {
  private final Provider<OrderPayPresenter> presenterProvider;

  public PayOrderActivityMembersInjector(Provider<OrderPayPresenter> presenterProvider) {
    // Checked only when Java assertions are on; otherwise a null provider is stored and later
    // reaches com.jess.arms.base.d.a unchanged.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayOrderActivity> create(Provider<OrderPayPresenter> presenterProvider) {
    return new PayOrderActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayOrderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
