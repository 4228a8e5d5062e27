/*
 * Sends the three staff requests as POSTs. Each raw response text goes to the matching callback
 * method, and any error message goes to onError. The activity calls them in the order token, then
 * SMS code signed with the token's sign, then registration. Each method posts on its own, and the
 * callback is the only state kept. Results are dropped when no callback is set.
 */
package com.beltetec.zhangxunbao.company.bussiness.addStaff;

import com.beltetec.zhangxunbao.company.base.CompanyApplication;
import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class StaffModelImpl implements StaffModel {
    private StaffModelCallback callback;

    public void setCallback(StaffModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestToken(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        HttpClient.getInstance().postData("https://app.example/index.php?g=api&m=hash&a=tokens", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onTokenResult(result);
                }
            }
        });
    }

    @Override
    public void requestSmsCode(String address, String sign) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", address);
        // The sign sent is CompanyApplication.md5 of the mobile followed directly by the token
        // sign, so mobile M and sign S give md5 of the text MS; flag is fixed to add.
        params.put("sign", CompanyApplication.md5(address + sign));
        params.put("flag", "add");
        HttpClient.getInstance().postData("https://app.example/index.php?g=portal&m=sms&a=app_send", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onSmsResult(result);
                }
            }
        });
    }

    @Override
    public void register(String mobile, String password, String name, String code) {
        // Reads the logged-in account from UserSpManager, so a stored UserInfo is expected.
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("user_nicename", name);
        // The logged-in account's id is sent twice, as user_id_app and user_id, with user_pass
        // beside it; mobile, password and user_nicename describe the new staff member.
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("user_id", userInfo.getId());
        // code is the SMS code the activity stored and has already matched against the typed one.
        params.put("code", code);

        HttpClient.getInstance().postData("http://app.example/index.php?g=user&m=register&a=app_register_add", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onRegisterResult(result);
                }
            }
        });
    }
}
