package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

/**
 * Logout Contract
 */
public interface LogoutContract {

  interface Model extends IModel {
    /**
     * Logout returns an untyped BaseJson. The view declares nothing beyond IView.
     */
    Observable<BaseJson> logout();
  }

  interface View extends IView { }


  /**

   * The main screen as VoucherPresenter sees it: nothing beyond IView.

   */

  interface View2 extends IView {

  }
}
