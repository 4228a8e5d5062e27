/*
 * Sends the staff screen's requests with HttpClient. sendSms posts the mobile with a "register"
 * flag. register posts the new staff member's details along with the logged-in user's stored id
 * and password from UserPrefs. Each reply is passed as raw text to the matching StaffCallback
 * method and errors go to onError; nothing is parsed here.
 */
package com.beltetec.zhangxunbao.master.bussiness.addStaff;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class StaffModelImpl implements StaffModel {
    /**
     * Set by StaffPresenterImpl's constructor; any reply that arrives while this is null is
     * dropped.
     */
    private StaffCallback callback;

    public void setCallback(StaffCallback callback) {
        this.callback = callback;
    }

    @Override
    public void sendSms(String mobile) {
        UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Each code request from this screen carries the "register" flag.
        params.put("flag", "register");
        HttpClient.getInstance().postData("https://app.backend.example/index.php?g=portal&m=sms&a=app_send",
                params, new HttpClient.HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (callback != null) {
                            callback.onVerifyCodeResult(response);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (callback != null) {
                            callback.onError(errorMessage);
                        }
                    }
                });
    }

    @Override
    public void register(String mobile, String password, String nicename, String code) {
        UserInfo info = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("user_nicename", nicename);
        // The logged-in user's id is sent under both user_id_app and user_id, with user_pass as
        // the stored password, next to the new staff member's own password field.
        params.put("user_id_app", info.getId());
        params.put("user_pass", info.getUser_pass());
        params.put("user_id", info.getId());
        // The typed code is also sent to the server, in addition to the local check the activity
        // makes.
        params.put("code", code);
        HttpClient.getInstance().postData("http://app.backend.example/index.php?g=user&m=register&a=app_register_add",
                params, new HttpClient.HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (callback != null) {
                            callback.onRegisterResult(response);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (callback != null) {
                            callback.onError(errorMessage);
                        }
                    }
                });
    }
}
