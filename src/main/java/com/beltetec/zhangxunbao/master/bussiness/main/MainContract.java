/*
 * Declares the user-info load, plus callbacks that carry raw response strings back from user-info
 * and avatar requests.
 */
package com.beltetec.zhangxunbao.master.bussiness.main;

public interface MainContract {

  interface UserInfoCallback {

    void onSuccess(String response);

    void onFailure(String response);
  }

  interface AvatarCallback {

    void onSuccess(String response);

    void onFailure(String response);
  }

  void loadUserInfo();
}
