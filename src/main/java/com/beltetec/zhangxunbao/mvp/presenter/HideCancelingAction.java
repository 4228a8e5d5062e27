/*
 * Adapts RxJava's Action for cancelOrder's request chain: when doAfterTerminate runs it, run()
 * calls the presenter's hideProgress to close the progress message.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class HideCancelingAction implements Action {
    private final OrderDetailPresenter presenter;

    private HideCancelingAction(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(OrderDetailPresenter presenter) {
        return new HideCancelingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.hideProgress();
    }
}
