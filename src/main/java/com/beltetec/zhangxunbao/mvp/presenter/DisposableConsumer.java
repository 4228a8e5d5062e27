/*
 * An RxJava Consumer that casts each value it receives to Disposable and passes it, with its
 * stored RequestPresenter, to RequestPresenter.showLoadingAndAddDisposableConsumer. A value of any
 * other type fails the cast with ClassCastException.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class DisposableConsumer implements Consumer {
  private final RequestPresenter target;

  private DisposableConsumer(RequestPresenter target) {
    this.target = target;
  }

  public static Consumer create(RequestPresenter target) {
    return new DisposableConsumer(target);
  }

  @Override
  public void accept(Object disposable) throws Exception {
    RequestPresenter.showLoadingAndAddDisposableConsumer(target, (Disposable) disposable);
  }
}
