/*
 * Dagger members injector for MyVoucherActivity: it holds a Provider of VoucherPresenter2 and,
 * each time injectMembers gets an activity, passes that activity together with the provider to
 * com.jess.arms.base.d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.VoucherPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyVoucherActivityMembersInjector implements MembersInjector<MyVoucherActivity> {
  private final Provider<VoucherPresenter2> presenterProvider;

  public MyVoucherActivityMembersInjector(Provider<VoucherPresenter2> presenterProvider) {
    // This is a Java assert, so a null provider is refused only when assertions are enabled at run
    // time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyVoucherActivity> create(Provider<VoucherPresenter2> presenterProvider) {
    return new MyVoucherActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyVoucherActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
