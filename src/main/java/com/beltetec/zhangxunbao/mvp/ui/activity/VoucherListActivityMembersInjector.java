/*
 * Dagger's MembersInjector for VoucherListActivity: create or the constructor keeps a
 * VoucherListPresenter provider, and injectMembers hands the activity together with that provider
 * to com.jess.arms.base.d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.VoucherListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VoucherListActivityMembersInjector implements MembersInjector<VoucherListActivity> {
  private final Provider<VoucherListPresenter> presenterProvider;

  public VoucherListActivityMembersInjector(Provider<VoucherListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VoucherListActivity> create(Provider<VoucherListPresenter> presenterProvider) {
    return new VoucherListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VoucherListActivity instance) {
    // A null activity is refused here, before the provider is used; the provider itself, not a
    // presenter taken from it, is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
