/*
 * Consumer given to doOnSubscribe in ServiceBrandPresenter.loadServiceBrands; it casts the
 * received value to a Disposable and passes it to startLoading, which shows loading and records
 * the subscription.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ServiceBrandLoadingConsumer implements Consumer {
    private final ServiceBrandPresenter servicePresenter;

    private ServiceBrandLoadingConsumer(ServiceBrandPresenter servicePresenter) {
        this.servicePresenter = servicePresenter;
    }

    public static Consumer create(ServiceBrandPresenter presenter) {
        return new ServiceBrandLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        servicePresenter.startLoading((Disposable) o);
    }
}
