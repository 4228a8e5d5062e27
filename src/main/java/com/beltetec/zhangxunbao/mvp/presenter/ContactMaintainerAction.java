/*
 * An RxJava Action that runs MaintainerDetailPresenter.completeLoadMore on its stored presenter.
 * loadMoreEvaluations attaches it with doAfterTerminate, so it fires once the page stream
 * completes or fails.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class ContactMaintainerAction implements Action {
  private final MaintainerDetailPresenter presenter;

  private ContactMaintainerAction(MaintainerDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action create(MaintainerDetailPresenter presenter) {
    return new ContactMaintainerAction(presenter);
  }

  @Override
  public void run() throws Exception {
    MaintainerDetailPresenter.completeLoadMore(presenter);
  }
}
