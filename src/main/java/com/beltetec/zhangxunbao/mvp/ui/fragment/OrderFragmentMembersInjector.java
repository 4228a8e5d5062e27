/*
 * Dagger member injector for OrderFragment, holding an OrderListPresenter provider. Each
 * injectMembers call rejects a null target and then passes the fragment and the provider to
 * com.jess.arms.base.f.a, and create is the static factory.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import com.beltetec.zhangxunbao.mvp.presenter.OrderListPresenter;

/**
 * Injector对应某个Fragment或者Activity，定义为 Fragment/Activity MembersInjector
 *
 */
public final class OrderFragmentMembersInjector implements dagger.MembersInjector<OrderFragment> {
  private final javax.inject.Provider<OrderListPresenter> presenterProvider;

  public OrderFragmentMembersInjector(javax.inject.Provider<OrderListPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<OrderFragment> create(javax.inject.Provider<OrderListPresenter> presenterProvider) {
    return new OrderFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // 将Module中提供的实例通过inject方法注入到目标类
    com.jess.arms.base.f.a(instance, presenterProvider);
  }
}
