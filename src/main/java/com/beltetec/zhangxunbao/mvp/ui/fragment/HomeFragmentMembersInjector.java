/*
 * Dagger member injector for HomeFragment, holding a NearbyPresenter provider. injectMembers
 * rejects a null target and then passes the fragment and the provider to com.jess.arms.base.f.a,
 * and create is the static factory.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import com.beltetec.zhangxunbao.mvp.presenter.NearbyPresenter;

/**
 * Injector对应某个Fragment或者Activity，定义为 Fragment/Activity MembersInjector
 *
 */
public final class HomeFragmentMembersInjector implements dagger.MembersInjector<HomeFragment> {
  private final javax.inject.Provider<NearbyPresenter> presenterProvider;

  public HomeFragmentMembersInjector(javax.inject.Provider<NearbyPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<HomeFragment> create(javax.inject.Provider<NearbyPresenter> presenterProvider) {
    return new HomeFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // 将Module中提供的实例通过inject方法注入到目标类
    com.jess.arms.base.f.a(instance, presenterProvider);
  }
}
