/*
 * Dagger members injector for ServiceApplianceActivity: it stores a Provider of BookingPresenter
 * and, on injectMembers, passes the given activity and that provider to com.jess.arms.base.d.a
 * after refusing null.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.BookingPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServiceApplianceActivityMembersInjector implements MembersInjector<ServiceApplianceActivity> {
  private final Provider<BookingPresenter> presenterProvider;

  public ServiceApplianceActivityMembersInjector(Provider<BookingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceApplianceActivity> create(Provider<BookingPresenter> presenterProvider) {
    return new ServiceApplianceActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServiceApplianceActivity instance) {
    // The null check is explicit rather than an assert, so it throws NullPointerException whether
    // or not assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
