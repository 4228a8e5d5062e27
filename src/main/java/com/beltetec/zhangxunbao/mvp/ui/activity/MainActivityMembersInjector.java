/*
 * Members injector for MainActivity: it holds a VoucherPresenter provider and passes it with each
 * injected activity to d.a, after rejecting null.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.VoucherPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<VoucherPresenter> presenterProvider;

  public MainActivityMembersInjector(Provider<VoucherPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Each call wraps the given provider in a new injector; nothing is cached.
   */
  public static MembersInjector<MainActivity> create(Provider<VoucherPresenter> presenterProvider) {
    return new MainActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a resolved presenter.
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
