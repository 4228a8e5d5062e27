/*
 * Callbacks the presenter uses to show progress, errors and the raw registration and code-request
 * replies on the add-staff screen.
 */
package com.beltetec.zhangxunbao.master.bussiness.addStaff;

public interface StaffView {
    void showError(String message);
    void showLoading();
    void hideLoading();
    void onRegisterResult(String result);
    void onVerifyCodeResult(String message);
}
