/*
 * Wraps an EvaluationPresenter as an RxJava Action whose run method forwards to
 * EvaluationPresenter.hideLoading.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class EvaluationHideLoadingAction implements Action {
    private final EvaluationPresenter presenter;

    private EvaluationHideLoadingAction(EvaluationPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(EvaluationPresenter presenter) {
        return new EvaluationHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        // loadEvaluation installs this through doAfterTerminate, so it runs once after success or
        // after the retries are exhausted.
        EvaluationPresenter.hideLoading(this.presenter);
    }
}
