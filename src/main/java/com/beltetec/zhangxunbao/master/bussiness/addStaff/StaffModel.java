/*
 * Contract for the staff screen's two requests, registration and sending an SMS code; their raw
 * replies or errors come back through the three StaffCallback methods.
 */
package com.beltetec.zhangxunbao.master.bussiness.addStaff;

public interface StaffModel {
    interface StaffCallback {
        void onError(String message);

        void onRegisterResult(String result);

        void onVerifyCodeResult(String result);
    }

    void register(String mobile, String password, String nicename, String code);

    void sendSms(String mobile);
}
