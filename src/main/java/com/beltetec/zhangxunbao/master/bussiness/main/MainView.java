package com.beltetec.zhangxunbao.master.bussiness.main;

public interface MainView {

  void showMainLoading();

  void showUserInfo(String response);

  void hideMainLoading();

  void showMainError(String response);
}
