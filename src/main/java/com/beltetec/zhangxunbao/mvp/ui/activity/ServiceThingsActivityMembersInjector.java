/*
 * Dagger members injector for ServiceThingsActivity: it keeps a Provider of ServiceThingPresenter
 * and forwards it, together with every non-null activity given to injectMembers, to
 * com.jess.arms.base.d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.ServiceThingPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServiceThingsActivityMembersInjector implements MembersInjector<ServiceThingsActivity> {
  private final Provider<ServiceThingPresenter> presenterProvider;

  public ServiceThingsActivityMembersInjector(Provider<ServiceThingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceThingsActivity> create(Provider<ServiceThingPresenter> presenterProvider) {
    return new ServiceThingsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServiceThingsActivity instance) {
    // Null is rejected with NullPointerException before the call to com.jess.arms.base.d.a, so
    // that call only receives a real activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
