/*
 * Wraps an EvaluationPresenter as an RxJava Consumer that passes each new subscription's
 * Disposable to EvaluationPresenter.showLoadingAndAddDisposable.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class EvaluationLoadingConsumer implements Consumer {
    private final EvaluationPresenter presenter;

    private EvaluationLoadingConsumer(EvaluationPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(EvaluationPresenter presenter) {
        return new EvaluationLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        // doOnSubscribe supplies a Disposable. Any other argument to this raw Consumer would fail
        // the cast with ClassCastException.
        EvaluationPresenter.showLoadingAndAddDisposable(this.presenter, (Disposable)disposable);
    }
}
