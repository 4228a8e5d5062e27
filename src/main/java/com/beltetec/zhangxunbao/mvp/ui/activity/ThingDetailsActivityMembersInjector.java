/*
 * Dagger's MembersInjector for ThingDetailsActivity: create or the constructor keeps a
 * SubmitPresenter provider, and injectMembers hands the activity together with that provider to
 * com.jess.arms.base.d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.SubmitPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ThingDetailsActivityMembersInjector implements MembersInjector<ThingDetailsActivity> {
  private final Provider<SubmitPresenter> presenterProvider;

  public ThingDetailsActivityMembersInjector(Provider<SubmitPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThingDetailsActivity> create(Provider<SubmitPresenter> presenterProvider) {
    return new ThingDetailsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ThingDetailsActivity instance) {
    // A null activity is refused here, before the provider is used; the provider itself, not a
    // presenter taken from it, is passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
