/*
 * Injects a CityActivity for Dagger. It holds a CityPresenter provider, and injectMembers passes a
 * non-null activity and that provider on to com.jess.arms.base.d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.CityPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CityActivity_MembersInjector implements MembersInjector<CityActivity> {
  private final Provider<CityPresenter> presenterProvider;

  public CityActivity_MembersInjector(
      Provider<CityPresenter> presenterProvider) {
    // This holds only with assertions enabled; it is not checked otherwise.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CityActivity> create(
      Provider<CityPresenter> presenterProvider) {
    return new CityActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CityActivity instance) {
    // A null activity throws immediately, so d.a never receives null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
