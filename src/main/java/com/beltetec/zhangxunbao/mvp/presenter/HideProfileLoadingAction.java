/*
 * RxJava Action that calls UserProfilePresenter.hideLoading. changePassword passes it to
 * doAfterTerminate, so it runs once the request ends, on success or on error.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class HideProfileLoadingAction implements Action {
  private final UserProfilePresenter presenter;

  private HideProfileLoadingAction(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action create(UserProfilePresenter presenter) {
    return new HideProfileLoadingAction(presenter);
  }

  @Override
  public void run() throws Exception {
    presenter.hideLoading();
  }
}
