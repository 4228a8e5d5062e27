/*
 * Wraps a UserInfoPresenter in an RxJava Action whose run calls the static
 * UserInfoPresenter.hideLoading with it. The constructor is private, so create is the only way to
 * build one.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class RegisterHideLoadingAction implements Action {
    private final UserInfoPresenter presenter;

    private RegisterHideLoadingAction(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(UserInfoPresenter presenter) {
        return new RegisterHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        UserInfoPresenter.hideLoading(presenter);
    }
}
