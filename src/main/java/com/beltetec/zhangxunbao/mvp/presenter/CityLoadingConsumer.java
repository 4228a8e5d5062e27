/*
 * Wraps a CityPresenter as an RxJava Consumer that hands each new subscription's Disposable to
 * CityPresenter.showLoadingAndAddDisposable.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class CityLoadingConsumer implements Consumer {
    private final CityPresenter presenter;

    private CityLoadingConsumer(CityPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(CityPresenter presenter) {
        return new CityLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        // This raw Consumer receives an Object. doOnSubscribe supplies a Disposable, and any other
        // argument would fail this cast with ClassCastException.
        CityPresenter.showLoadingAndAddDisposable(this.presenter, (Disposable)disposable);
    }
}
