/*
 * Action run by doAfterTerminate in BookingPresenter.submitOrder; it calls stopLoading so the
 * loading state ends after success or error.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class LoadingHideAction implements Action {
    private final BookingPresenter presenter;

    private LoadingHideAction(BookingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(BookingPresenter presenter) {
        return new LoadingHideAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.stopLoading();
    }
}
