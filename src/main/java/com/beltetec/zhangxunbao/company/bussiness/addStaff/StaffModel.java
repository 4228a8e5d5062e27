/*
 * Declares the three staff requests: token, SMS code and registration. The callback has one result
 * method for each request, plus a shared onError for any network failure.
 */
package com.beltetec.zhangxunbao.company.bussiness.addStaff;

public interface StaffModel {
    interface StaffModelCallback {
        void onError(String msg);
        void onRegisterResult(String result);
        void onSmsResult(String result);
        void onTokenResult(String result);
    }

    void requestToken(String mobile);
    void requestSmsCode(String address, String sign);
    void register(String mobile, String password, String name, String code);
}
