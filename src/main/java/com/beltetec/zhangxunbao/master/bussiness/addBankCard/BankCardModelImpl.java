/*
 * Posts a new bank card with HttpClient. It adds the stored user id and password from UserPrefs to
 * the form fields, then forwards the raw reply or the error to the callback set with setCallback.
 */
package com.beltetec.zhangxunbao.master.bussiness.addBankCard;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class BankCardModelImpl implements BankCardModel {
    /**
     * Set by the presenter's constructor; any reply that arrives while this is null is dropped.
     */
    private BankCardCallback callback;

    public void setCallback(BankCardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addBankCard(String name, String account, String bankId, String openBankName, String mobile) {
        // The saved user info supplies the credentials that each request carries as user_id_app
        // and user_pass.
        UserInfo info = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("account_name", name);
        params.put("account_number", account);
        params.put("bank_id", bankId);
        params.put("open_bank_name", openBankName);
        params.put("mobile", mobile);
        params.put("user_id_app", info.getId());
        params.put("user_pass", info.getUser_pass());
        HttpClient.getInstance().postData("http://app.backend.example/index.php?g=user&m=Api&a=app_user_bank_add",
                params, new HttpClient.HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Checked on each reply, because the callback is set separately from
                        // construction.
                        if (callback != null) {
                            callback.onResult(response);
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
