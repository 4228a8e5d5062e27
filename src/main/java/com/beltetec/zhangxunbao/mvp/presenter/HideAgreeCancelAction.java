/*
 * Adapts RxJava's Action for agreeCancel's request chain: when doAfterTerminate runs it, run()
 * calls the presenter's hideProgress to close the progress message.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class HideAgreeCancelAction implements Action {
    private final OrderDetailPresenter presenter;

    private HideAgreeCancelAction(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(OrderDetailPresenter presenter) {
        return new HideAgreeCancelAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.hideProgress();
    }
}
