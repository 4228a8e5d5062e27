/*
 * An RxJava Consumer used as the doOnSubscribe callback in requestMaintainerDetail. It casts the
 * received value to Disposable and passes it, with its stored presenter, to
 * MaintainerDetailPresenter.showLoadingAndAddDispose; a value of another type fails the cast.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowLoadingConsumer implements Consumer {
  private final MaintainerDetailPresenter presenter;

  private ShowLoadingConsumer(MaintainerDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(MaintainerDetailPresenter presenter) {
    return new ShowLoadingConsumer(presenter);
  }

  @Override
  public void accept(Object arg0) throws Exception {
    MaintainerDetailPresenter.showLoadingAndAddDispose(presenter, (Disposable) arg0);
  }
}
