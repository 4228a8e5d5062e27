/*
 * Injects a ChooseVoucherActivity for Dagger by keeping a ChooseVoucherPresenter provider. Each
 * injectMembers call hands the activity and that provider to com.jess.arms.base.d.a; create is a
 * static shortcut for the constructor.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.ChooseVoucherPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChooseVoucherActivity_MembersInjector implements MembersInjector<ChooseVoucherActivity> {
  private final Provider<ChooseVoucherPresenter> presenterProvider;

  public ChooseVoucherActivity_MembersInjector(
      Provider<ChooseVoucherPresenter> presenterProvider) {
    // This check is skipped unless assertions are enabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseVoucherActivity> create(
      Provider<ChooseVoucherPresenter> presenterProvider) {
    return new ChooseVoucherActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseVoucherActivity instance) {
    // A null target throws NullPointerException with this message, and nothing is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
