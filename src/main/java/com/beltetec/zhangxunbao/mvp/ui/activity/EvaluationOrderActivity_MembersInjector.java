/*
 * Injects an EvaluationOrderActivity for Dagger, with an EvaluatePresenter provider stored by
 * create or the constructor. injectMembers checks the activity for null and then passes it and the
 * provider to com.jess.arms.base.d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.EvaluatePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EvaluationOrderActivity_MembersInjector implements MembersInjector<EvaluationOrderActivity> {
  private final Provider<EvaluatePresenter> presenterProvider;

  public EvaluationOrderActivity_MembersInjector(
      Provider<EvaluatePresenter> presenterProvider) {
    // This check is active only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EvaluationOrderActivity> create(
      Provider<EvaluatePresenter> presenterProvider) {
    return new EvaluationOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EvaluationOrderActivity instance) {
    // Injection into null stops here with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
