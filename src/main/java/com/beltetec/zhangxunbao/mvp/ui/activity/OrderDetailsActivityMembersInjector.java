/*
 * Dagger members injector for OrderDetailsActivity: create or the constructor stores a Provider of
 * OrderDetailPresenter, and injectMembers passes each non-null activity with that provider to
 * com.jess.arms.base.d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.OrderDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderDetailsActivityMembersInjector implements MembersInjector<OrderDetailsActivity> {
  private final Provider<OrderDetailPresenter> presenterProvider;

  public OrderDetailsActivityMembersInjector(Provider<OrderDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderDetailsActivity> create(Provider<OrderDetailPresenter> presenterProvider) {
    return new OrderDetailsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailsActivity instance) {
    // A null activity fails here with NullPointerException before com.jess.arms.base.d.a is
    // reached, so in that case the provider is not passed on at all.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
