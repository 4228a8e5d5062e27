/*
 * Raw-typed RxJava Consumer that casts the value it is given to Disposable and passes it to
 * UserProfilePresenter.showLoading. changePassword installs it through doOnSubscribe, so that
 * value is the new subscription.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowLoadingConsumer3 implements Consumer {
  private final UserProfilePresenter presenter;

  private ShowLoadingConsumer3(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(UserProfilePresenter presenter) {
    return new ShowLoadingConsumer3(presenter);
  }

  @Override
  public void accept(Object disposable) throws Exception {
    presenter.showLoading((Disposable) disposable);
  }
}
