/*
 * Loading and display operations that the avatar presenter drives around an upload.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.b;

public interface AvatarView {

  void showAvatar(String response);

  void showLoading6();

  void hideLoading6();

  void showError6(String response);
}
