/*
 * Dagger members injector for ResetPwdActivity: the stored Provider of ResetPasswordPresenter
 * goes, with each non-null activity handed to injectMembers, to com.jess.arms.base.d.a, and a null
 * activity throws instead.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.ResetPasswordPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ResetPwdActivityMembersInjector implements MembersInjector<ResetPwdActivity> {
  private final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPwdActivityMembersInjector(Provider<ResetPasswordPresenter> presenterProvider) {
    // Because this check is an assert, it runs only with assertions enabled, so with them off a
    // null provider is accepted here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPwdActivity> create(Provider<ResetPasswordPresenter> presenterProvider) {
    return new ResetPwdActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
