/*
 * Single entry point for re-running a load; MainPresenter implements it to reload user info.
 */
package com.beltetec.zhangxunbao.master.bussiness.main;

public interface Refreshable {

  void refresh();
}
