/*
 * Members injector for LoginActivity that forwards each non-null instance plus its stored
 * WxLoginPresenter provider to d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.WxLoginPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<WxLoginPresenter> presenterProvider;

  public LoginActivityMembersInjector(Provider<WxLoginPresenter> presenterProvider) {
    // This null check on the provider happens only when assertions are on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<WxLoginPresenter> presenterProvider) {
    // A new injector is built on every call.
    return new LoginActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Null instances are rejected here, so d.a never receives one.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
