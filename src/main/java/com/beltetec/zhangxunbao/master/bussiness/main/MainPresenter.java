/*
 * refresh shows a loading state and starts the user-info load. Each result hides the loading
 * state, then shows either the response or the error.
 */
package com.beltetec.zhangxunbao.master.bussiness.main;

public class MainPresenter implements MainContract.UserInfoCallback, Refreshable {
  private MainContract model;
  private MainView view;

  /**
   * model must be a MainModel, since it is cast in order to register this presenter as its
   * user-info callback.
   */
  public MainPresenter(MainContract model, MainView view) {
    this.model = model;
    this.view = view;
    ((MainModel)model).setUserInfoCallback(this);
  }

  @Override
  public void onSuccess(String response) {
    view.hideLoading5();
    view.showUserInfo(response);
  }

  @Override
  public void onFailure(String response) {
    view.hideLoading5();
    view.showError3(response);
  }

  @Override
  public void refresh() {
    view.showLoading5();
    model.loadUserInfo();
  }
}
