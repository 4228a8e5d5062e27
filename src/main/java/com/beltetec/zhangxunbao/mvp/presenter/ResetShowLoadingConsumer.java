/*
 * Adapts ResetPasswordPresenter.showLoadingAndAddDispose into an RxJava Consumer for doOnSubscribe
 * in resetPassword. accept casts its raw argument to Disposable, which holds because doOnSubscribe
 * supplies one.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ResetShowLoadingConsumer implements Consumer {
    private final ResetPasswordPresenter presenter;

    private ResetShowLoadingConsumer(ResetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ResetPasswordPresenter presenter) {
        return new ResetShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        ResetPasswordPresenter.showLoadingAndAddDispose(presenter, (Disposable) disposable);
    }
}
