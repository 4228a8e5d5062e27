/*
 * An RxJava Action that runs NearbyEngineerPresenter.hideLoadingAndRefresh on its stored
 * presenter. requestNearbyMaintainers attaches it with doAfterTerminate, so it fires after each
 * search stream completes or fails.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class NearbyHideLoadingAction implements Action {
  private final NearbyEngineerPresenter presenter;

  private NearbyHideLoadingAction(NearbyEngineerPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action create(NearbyEngineerPresenter presenter) {
    return new NearbyHideLoadingAction(presenter);
  }

  @Override
  public void run() throws Exception {
    NearbyEngineerPresenter.hideLoadingAndRefresh(presenter);
  }
}
