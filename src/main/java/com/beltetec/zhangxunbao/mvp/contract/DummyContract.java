package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * Dummy Contract
 */
public interface DummyContract {

  /**
   * Both halves are empty, so this screen declares no model calls.
   */
  interface Model extends IModel {}

  interface View extends IView { }


  /**

   * The find-back-password screen as its presenter sees it: nothing beyond IView.

   */

  interface View2 extends IView {

  }
}
