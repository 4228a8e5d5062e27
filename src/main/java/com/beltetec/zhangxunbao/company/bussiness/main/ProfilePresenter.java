/*
 * Handles avatar uploads for the profile screen. uploadAvatar shows a loader and hands the files
 * to HomeModel. Each upload callback hides the loader first, then shows the avatar or the error.
 * Because the constructor registers this presenter on the model, a shared HomeModel reports
 * uploads only to the last ProfilePresenter built with it.
 */
package com.beltetec.zhangxunbao.company.bussiness.main;

import java.io.File;
import java.util.List;

public class ProfilePresenter implements
        AvatarUploader,
        HomeContract.AvatarUploadCallback {

    private ProfileView view;
    private HomeModel model;

    public ProfilePresenter(ProfileView view, HomeModel model) {
        this.view = view;
        this.model = model;
        this.model.setAvatarCallback(this);
    }

    @Override
    public void onUploadSuccess(String url) {
        view.hideLoading3();
        view.showAvatar(url);
    }

    @Override
    public void onUploadError(String message) {
        view.hideLoading3();
        view.showError2(message);
    }

    @Override
    public void uploadAvatar(List<File> files) {
        view.showLoading3();
        model.uploadAvatar(files);
    }
}
