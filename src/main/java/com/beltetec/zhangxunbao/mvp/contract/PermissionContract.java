package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Permission Contract
 */
public interface PermissionContract {

  interface Model extends IModel {}

  interface View extends View2 {
    /**
     * The only member lets permission requests run through the view's RxPermissions.
     */
    RxPermissions getPermissions();
  }


  /**

   * The address picker as AddressPresenter drives it: a picked address closes it.

   */

  interface View2 extends IView {

      RxPermissions getPermissions();


      default void finishSelection() {

          killMyself();

      }

  }
}
