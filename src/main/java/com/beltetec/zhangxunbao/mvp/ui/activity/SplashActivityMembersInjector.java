/*
 * Dagger members injector for SplashActivity: its Provider is of MessageUnreadPresenter, and
 * injectMembers hands each non-null SplashActivity and that provider to com.jess.arms.base.d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.MessageUnreadPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<MessageUnreadPresenter> presenterProvider;

  public SplashActivityMembersInjector(Provider<MessageUnreadPresenter> presenterProvider) {
    // Enforced only when Java assertions are enabled; with them off, a null provider is stored as
    // given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<MessageUnreadPresenter> presenterProvider) {
    return new SplashActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
