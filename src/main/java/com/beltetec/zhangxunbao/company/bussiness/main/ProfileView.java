/*
 * Screen operations that ProfilePresenter uses for the upload loader, the new avatar and upload
 * errors.
 */
package com.beltetec.zhangxunbao.company.bussiness.main;

public interface ProfileView {
    void showLoading3();
    void hideLoading3();
    void showAvatar(String avatarUrl);
    void showError2(String message);
}
