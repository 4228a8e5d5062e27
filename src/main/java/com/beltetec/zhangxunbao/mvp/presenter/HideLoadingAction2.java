/*
 * An RxJava Action that runs MaintainerDetailPresenter.hideLoading on its stored presenter.
 * requestMaintainerDetail attaches it with doAfterTerminate, so it fires after the detail stream
 * completes or fails.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class HideLoadingAction2 implements Action {
  private final MaintainerDetailPresenter presenter;

  private HideLoadingAction2(MaintainerDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action create(MaintainerDetailPresenter presenter) {
    return new HideLoadingAction2(presenter);
  }

  @Override
  public void run() throws Exception {
    MaintainerDetailPresenter.hideLoading(presenter);
  }
}
