/*
 * Screen operations that the user-info presenter calls around a load and its result.
 */
package com.beltetec.zhangxunbao.master.bussiness.main;

public interface MainView {

  void showLoading5();

  void showUserInfo(String response);

  void hideLoading5();

  void showError3(String response);
}
