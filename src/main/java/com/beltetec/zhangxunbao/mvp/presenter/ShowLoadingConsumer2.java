/*
 * Supplies loadOrderDetail's doOnSubscribe hook: accept passes the chain's Disposable and a fixed
 * progress message to showProgress.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowLoadingConsumer2 implements Consumer {
    private final OrderDetailPresenter presenter;

    private ShowLoadingConsumer2(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(OrderDetailPresenter presenter) {
        return new ShowLoadingConsumer2(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer type makes this cast necessary; doOnSubscribe always supplies a
        // Disposable.
        presenter.showProgress("正在加载,请稍候...", (Disposable) o);
    }
}
