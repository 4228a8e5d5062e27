/*
 * RxJava Action passed to doAfterTerminate in resetPassword. run calls
 * ResetPasswordPresenter.hideLoading, so the view's b() runs after the request completes or fails.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class ResetHideLoadingAction implements Action {
    private final ResetPasswordPresenter presenter;

    private ResetHideLoadingAction(ResetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(ResetPasswordPresenter presenter) {
        return new ResetHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        ResetPasswordPresenter.hideLoading(presenter);
    }
}
