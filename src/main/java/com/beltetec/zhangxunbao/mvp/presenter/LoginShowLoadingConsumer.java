/*
 * Adapts LoginPresenter.showLoadingAndAddDispose into an RxJava Consumer for doOnSubscribe in
 * login. accept casts its raw argument to Disposable, which holds because doOnSubscribe supplies
 * the Disposable.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class LoginShowLoadingConsumer implements Consumer {
    private final LoginPresenter presenter;

    private LoginShowLoadingConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(LoginPresenter presenter) {
        return new LoginShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        LoginPresenter.showLoadingAndAddDispose(presenter, (Disposable) disposable);
    }
}
