/*
 * An RxJava Action that, when run, calls JifenPresenter.hideLoading on the held presenter;
 * JifenPresenter passes it to doAfterTerminate.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class HideLoadingAction implements Action {
	private final JifenPresenter presenter;

	private HideLoadingAction(JifenPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action create(JifenPresenter presenter) {
		return new HideLoadingAction(presenter);
	}

	@Override
	public void run() throws Exception {
		JifenPresenter.hideLoading(presenter);
	}
}
