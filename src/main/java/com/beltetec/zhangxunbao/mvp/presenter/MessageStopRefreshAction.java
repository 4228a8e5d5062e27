/*
 * Wraps a MessagePresenter in an RxJava Action whose run calls the view's stopRefresh through the
 * presenter's package-private static bridge.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class MessageStopRefreshAction implements Action {
    private final MessagePresenter presenter;

    private MessageStopRefreshAction(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(MessagePresenter presenter) {
        return new MessageStopRefreshAction(presenter);
    }

    @Override
    public void run() throws Exception {
        MessagePresenter.stopRefresh(presenter);
    }
}
