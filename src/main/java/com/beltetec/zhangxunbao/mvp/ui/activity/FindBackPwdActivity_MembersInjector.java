/*
 * Dagger members injector for FindBackPwdActivity: it keeps a ReportPresenter provider and, on
 * each injectMembers call, passes the activity and that provider to d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.ReportPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FindBackPwdActivity_MembersInjector implements MembersInjector<FindBackPwdActivity> {
  private final Provider<ReportPresenter> presenterProvider;

  public FindBackPwdActivity_MembersInjector(Provider<ReportPresenter> presenterProvider) {
    // The non-null precondition is checked only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FindBackPwdActivity> create(Provider<ReportPresenter> presenterProvider) {
    return new FindBackPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FindBackPwdActivity instance) {
    // A null activity fails fast here, before d.a is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
