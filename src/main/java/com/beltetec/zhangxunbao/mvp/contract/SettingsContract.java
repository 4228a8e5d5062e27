/*
 * Empty contract: its Model and View add nothing to IModel and IView.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * Settings Contract
 */
public interface SettingsContract {

  interface Model extends IModel {}

  interface View extends IView { }
}
