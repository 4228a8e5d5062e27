/*
 * Wraps a MessagePresenter in an RxJava Action whose run hides the view's loading indicator
 * through the presenter's package-private static hideLoading bridge.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class MessageHideLoadingAction implements Action {
    private final MessagePresenter presenter;

    private MessageHideLoadingAction(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(MessagePresenter presenter) {
        return new MessageHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        MessagePresenter.hideLoading(presenter);
    }
}
