/*
 * Dagger members injector for RegisterActivity, which is given a Provider of LoginPresenter:
 * injectMembers forwards each non-null RegisterActivity and that provider to
 * com.jess.arms.base.d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisterActivityMembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public RegisterActivityMembersInjector(Provider<LoginPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that returns a new injector around the given provider and adds nothing beyond
   * the constructor.
   */
  public static MembersInjector<RegisterActivity> create(Provider<LoginPresenter> presenterProvider) {
    return new RegisterActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
