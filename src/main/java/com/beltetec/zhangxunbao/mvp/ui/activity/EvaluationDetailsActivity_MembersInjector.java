/*
 * Injects an EvaluationDetailsActivity for Dagger using an EvaluationPresenter provider, not an
 * EvaluatePresenter. After a null check, injectMembers hands the activity and provider to
 * com.jess.arms.base.d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.EvaluationPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EvaluationDetailsActivity_MembersInjector implements MembersInjector<EvaluationDetailsActivity> {
  private final Provider<EvaluationPresenter> presenterProvider;

  public EvaluationDetailsActivity_MembersInjector(
      Provider<EvaluationPresenter> presenterProvider) {
    // This only runs when assertions are on; in normal runs a null provider passes unnoticed.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EvaluationDetailsActivity> create(
      Provider<EvaluationPresenter> presenterProvider) {
    return new EvaluationDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EvaluationDetailsActivity instance) {
    // This rejects null before the delegate call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
