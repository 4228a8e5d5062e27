/*
 * Wraps a ChangePasswordPresenter in an RxJava Action whose run passes it to
 * ChangePasswordPresenter.access$3300.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class PresenterHideLoadingAction implements Action {
   private final ChangePasswordPresenter presenter;
 
   private PresenterHideLoadingAction(ChangePasswordPresenter presenter) {
     this.presenter = presenter;
   }
 
   @Override
   public void run() throws Exception {
     ChangePasswordPresenter.access$3300(presenter);
   }
 
   /**
    * The constructor is private, so this is the only way to build an instance.
    */
   public static Action create(ChangePasswordPresenter presenter) {
     return new PresenterHideLoadingAction(presenter);
   }
 }
