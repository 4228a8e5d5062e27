/*
 * Members injector for MaintainerListActivity: a NearbyEngineerPresenter provider is kept in a
 * final field and passed, with each non-null activity, to d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.NearbyEngineerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MaintainerListActivityMembersInjector implements MembersInjector<MaintainerListActivity> {
  private final Provider<NearbyEngineerPresenter> presenterProvider;

  public MaintainerListActivityMembersInjector(Provider<NearbyEngineerPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Factory for the injector; it returns a new object on each call.
   */
  public static MembersInjector<MaintainerListActivity> create(Provider<NearbyEngineerPresenter> presenterProvider) {
    return new MaintainerListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MaintainerListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the Provider itself; no get() is called here.
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
