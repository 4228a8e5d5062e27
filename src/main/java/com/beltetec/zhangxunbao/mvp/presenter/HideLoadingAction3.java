/*
 * Adapts RxJava's Action for loadOrderDetail's request chain: when doAfterTerminate runs it, run()
 * calls the presenter's hideProgress to close the progress message.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class HideLoadingAction3 implements Action {
    private final OrderDetailPresenter presenter;

    private HideLoadingAction3(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(OrderDetailPresenter presenter) {
        return new HideLoadingAction3(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.hideProgress();
    }
}
