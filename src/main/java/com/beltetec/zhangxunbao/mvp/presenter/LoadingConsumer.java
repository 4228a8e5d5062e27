/*
 * Consumer given to doOnSubscribe in BookingPresenter.submitOrder; it forwards the subscription to
 * startLoading so the view shows loading and the subscription is tracked.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class LoadingConsumer implements Consumer {
    private final BookingPresenter presenter;

    private LoadingConsumer(BookingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(BookingPresenter presenter) {
        return new LoadingConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.startLoading((Disposable) o);
    }
}
