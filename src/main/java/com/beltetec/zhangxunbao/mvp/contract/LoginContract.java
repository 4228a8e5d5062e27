/*
 * Contract for logging in by mobile and password or through WeChat. WeChat login takes two Model
 * calls: first an authorization code is exchanged for an SLWXUser, then that user is logged in.
 */
package com.beltetec.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.SLWXUser;
import com.beltetec.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

/**
 * Login Contract
 */
public interface LoginContract {

  interface Model extends IModel {
    Observable<BaseJson<User>> login(String mobile, String password);
    Observable<BaseJson<SLWXUser>> loadWechatUser(String code);
    Observable<BaseJson<User>> loginWithWechat(SLWXUser slwxUser);
  }

  interface View extends IView {
    void showLoading();
    void hideLoading();
    /**
     * Lets the presenter check for the WeChat app before starting that flow.
     */
    boolean checkWechatInstalled();
    void showMessage(String message);
    void showError(String message);
  }


  /**

   * The login screen as WxLoginPresenter drives it.

   */

  interface View2 extends IView {

      void showToast(String message);


      void showError(String message);


      void showUsernameError();


      void showPasswordError();


      /**
       * Read by the presenter after login to decide whether to keep the password.
       */
      boolean isRememberPassword();

  }
}
