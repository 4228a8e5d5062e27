/*
 * Shows a loading state, then asks MainModel to upload the picture files. The constructor
 * registers this presenter as MainModel's avatar callback, replacing any earlier one. Each result
 * hides the loading state before the response is passed to the view.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.b;

import com.beltetec.zhangxunbao.master.bussiness.main.MainContract;
import com.beltetec.zhangxunbao.master.bussiness.main.MainModel;

import java.io.File;
import java.util.List;

public class AvatarPresenter implements MainContract.AvatarCallback, AvatarContract {
  private AvatarView view;
  private MainModel model;

  public AvatarPresenter(AvatarView view, MainModel model) {
    this.view = view;
    this.model = model;
    model.setAvatarCallback(this);
  }

  @Override
  public void onSuccess(String response) {
    view.hideLoading6();
    view.showError6(response);
  }

  @Override
  public void uploadAvatar(List<File> picFiles) {
    view.showLoading6();
    model.uploadAvatar(picFiles);
  }

  @Override
  public void onFailure(String response) {
    view.hideLoading6();
    view.showAvatar(response);
  }
}
