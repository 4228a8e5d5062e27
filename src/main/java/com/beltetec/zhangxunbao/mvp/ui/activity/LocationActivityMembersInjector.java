/*
 * Members injector for LocationActivity: the AddressPresenter provider given at construction is
 * passed, together with each non-null activity, to d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.AddressPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocationActivityMembersInjector implements MembersInjector<LocationActivity> {
  private final Provider<AddressPresenter> presenterProvider;

  public LocationActivityMembersInjector(Provider<AddressPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory; every call returns a fresh injector around the same provider.
   */
  public static MembersInjector<LocationActivity> create(Provider<AddressPresenter> presenterProvider) {
    return new LocationActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LocationActivity instance) {
    // Throws before touching the provider when the activity is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
