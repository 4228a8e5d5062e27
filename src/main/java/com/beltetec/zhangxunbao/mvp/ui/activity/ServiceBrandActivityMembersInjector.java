/*
 * Dagger members injector for ServiceBrandActivity: create wraps a Provider of
 * ServiceBrandPresenter, and injectMembers hands each non-null activity and that provider to
 * com.jess.arms.base.d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.ServiceBrandPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServiceBrandActivityMembersInjector implements MembersInjector<ServiceBrandActivity> {
  private final Provider<ServiceBrandPresenter> presenterProvider;

  public ServiceBrandActivityMembersInjector(Provider<ServiceBrandPresenter> presenterProvider) {
    // This is only an assert: without assertions enabled a null provider passes and is kept in
    // presenterProvider.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceBrandActivity> create(Provider<ServiceBrandPresenter> presenterProvider) {
    return new ServiceBrandActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServiceBrandActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
