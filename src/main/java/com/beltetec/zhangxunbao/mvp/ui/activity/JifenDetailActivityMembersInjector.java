/*
 * Injects members into JifenDetailActivity by handing each instance, with the stored
 * JifenPresenter provider, to d.a; create builds a new injector on each call.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.JifenPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class JifenDetailActivityMembersInjector implements MembersInjector<JifenDetailActivity> {
  private final Provider<JifenPresenter> presenterProvider;

  public JifenDetailActivityMembersInjector(Provider<JifenPresenter> presenterProvider) {
    // Runs only with assertions enabled; otherwise the provider is stored as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<JifenDetailActivity> create(Provider<JifenPresenter> presenterProvider) {
    return new JifenDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(JifenDetailActivity instance) {
    // Guards against a null activity with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
