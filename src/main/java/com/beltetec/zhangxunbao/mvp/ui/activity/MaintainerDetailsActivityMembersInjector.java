/*
 * Dagger members injector for MaintainerDetailsActivity: the constructor stores a
 * MaintainerDetailPresenter provider, and injectMembers hands the activity plus that provider to
 * d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.MaintainerDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MaintainerDetailsActivityMembersInjector implements MembersInjector<MaintainerDetailsActivity> {
  private final Provider<MaintainerDetailPresenter> presenterProvider;

  public MaintainerDetailsActivityMembersInjector(Provider<MaintainerDetailPresenter> presenterProvider) {
    // An assertion-only check; with assertions disabled, the provider is accepted as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaintainerDetailsActivity> create(Provider<MaintainerDetailPresenter> presenterProvider) {
    return new MaintainerDetailsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MaintainerDetailsActivity instance) {
    // A null target throws NullPointerException with a fixed message instead of reaching d.a.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
