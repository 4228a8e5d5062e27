/*
 * Action run by doAfterTerminate in ServiceBrandPresenter.loadServiceBrands; it calls stopLoading
 * so loading is hidden after the brand request succeeds or fails.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class ServiceBrandHideAction implements Action {
    private final ServiceBrandPresenter presenter;

    private ServiceBrandHideAction(ServiceBrandPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(ServiceBrandPresenter presenter) {
        return new ServiceBrandHideAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.stopLoading();
    }
}
