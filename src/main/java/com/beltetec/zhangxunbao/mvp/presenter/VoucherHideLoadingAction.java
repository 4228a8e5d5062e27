/*
 * Wraps a VoucherPresenter2 in an RxJava Action that, when run, hides the view's loading indicator
 * through the presenter's package-private static hideLoading bridge.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class VoucherHideLoadingAction implements Action {

    private final VoucherPresenter2 presenter;

    private VoucherHideLoadingAction(VoucherPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Action create(VoucherPresenter2 presenter) {
        return new VoucherHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        VoucherPresenter2.hideLoading(presenter);
    }
}
