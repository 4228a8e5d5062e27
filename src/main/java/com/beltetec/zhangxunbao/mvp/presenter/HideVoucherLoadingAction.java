/*
 * RxJava Action that calls VoucherListPresenter.hideLoading. loadVouchers passes it to
 * doAfterTerminate, so it runs once the load ends, on success or on error.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class HideVoucherLoadingAction implements Action {
  private final VoucherListPresenter presenter;

  private HideVoucherLoadingAction(VoucherListPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action create(VoucherListPresenter presenter) {
    return new HideVoucherLoadingAction(presenter);
  }

  @Override
  public void run() throws Exception {
    presenter.hideLoading();
  }
}
