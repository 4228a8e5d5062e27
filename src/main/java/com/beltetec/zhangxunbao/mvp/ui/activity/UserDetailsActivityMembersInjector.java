/*
 * Dagger's MembersInjector for UserDetailsActivity: create or the constructor keeps a
 * UserProfilePresenter provider, and injectMembers hands the activity together with that provider
 * to com.jess.arms.base.d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.UserProfilePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserDetailsActivityMembersInjector implements MembersInjector<UserDetailsActivity> {
  private final Provider<UserProfilePresenter> presenterProvider;

  public UserDetailsActivityMembersInjector(Provider<UserProfilePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserDetailsActivity> create(Provider<UserProfilePresenter> presenterProvider) {
    return new UserDetailsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserDetailsActivity instance) {
    // A null activity is refused here, before the provider is used; the provider itself, not a
    // presenter taken from it, is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
