/*
 * Wraps a ChooseVoucherPresenter as an RxJava Consumer that forwards each subscription's
 * Disposable to the presenter's showLoading.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowLoadingConsumer4 implements Consumer {
    private final ChooseVoucherPresenter presenter;

    private ShowLoadingConsumer4(ChooseVoucherPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ChooseVoucherPresenter presenter) {
        return new ShowLoadingConsumer4(presenter);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        // This raw Consumer receives an Object. doOnSubscribe supplies a Disposable, and any other
        // argument would fail this cast with ClassCastException.
        this.presenter.showLoading((Disposable)disposable);
    }
}
