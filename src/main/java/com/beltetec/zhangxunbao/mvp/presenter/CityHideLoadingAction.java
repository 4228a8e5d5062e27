/*
 * Wraps a CityPresenter as an RxJava Action whose run method forwards to
 * CityPresenter.hideLoading.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class CityHideLoadingAction implements Action {
    private final CityPresenter presenter;

    private CityHideLoadingAction(CityPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(CityPresenter presenter) {
        return new CityHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        // loadCities installs this through doAfterTerminate, so it runs after the request ends,
        // whether it succeeded or failed.
        CityPresenter.hideLoading(this.presenter);
    }
}
