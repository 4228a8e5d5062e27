package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Permission Contract
 */
public interface PermissionContract {

  interface Model extends IModel {}

  interface View extends IView {
    /**
     * The only member lets permission requests run through the view's RxPermissions.
     */
    RxPermissions getPermissions();
  }
}
