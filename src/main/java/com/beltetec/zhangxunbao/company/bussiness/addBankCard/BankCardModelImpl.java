/*
 * Sends the add-bank-card request as a POST built from the form values plus the stored user's id
 * and password. It hands the raw result or the error message to the registered callback. Both
 * callback paths skip a null callback, so a callback set after the response arrives misses it.
 */
package com.beltetec.zhangxunbao.company.bussiness.addBankCard;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class BankCardModelImpl implements BankCardModel {
    private BankCardModelCallback callback;

    public void setCallback(BankCardModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addBankCard(String account, String code, String bankId, String openBank, String mobile) {
        // 获取用户信息
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        // 封装参数
        Map<String, String> params = new HashMap<>();
        // account carries the holder name and code carries the account number, in the order
        // AddBankCardActivity passes them.
        params.put("account_name", account);
        params.put("account_number", code);
        params.put("bank_id", bankId);
        params.put("open_bank_name", openBank);
        params.put("mobile", mobile);
        // user_id_app and user_pass identify the logged-in account read from UserSpManager, so a
        // stored UserInfo is expected here.
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        // 发起网络请求
        HttpClient.getInstance().postData("http://app.example/index.php?g=user&m=Api&a=app_user_bank_add", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onNetworkError(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onResponse(result);
                }
            }
        });
    }
}
