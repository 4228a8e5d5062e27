/*
 * Screen actions the staff presenter drives: loading, messages, and the raw token, SMS and
 * registration results for the screen to parse.
 */
package com.beltetec.zhangxunbao.company.bussiness.addStaff;

public interface StaffView {
    void showLoading();
    void hideLoading();
    void showMessage(String msg);

    void onRegisterResult(String result);
    void onSmsResult(String result);
    void onTokenResult(String result);
}
