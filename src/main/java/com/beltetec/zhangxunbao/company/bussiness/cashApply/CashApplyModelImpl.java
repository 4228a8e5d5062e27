/*
 * Sends the bank card and withdrawal requests over HttpClient using the credentials of the stored
 * user. Each reply or error is forwarded to the one registered ModelCallback, which the presenter
 * sets through setCallback. The methods return no result themselves: any output arrives later
 * through the callback.
 */
package com.beltetec.zhangxunbao.company.bussiness.cashApply;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class CashApplyModelImpl implements CashApplyModel {

    /**
     * If no callback is set, results are dropped without notice.
     */
    private ModelCallback callback;

    @Override
    public void loadBankCard() {
        String url = "https://app.company.example/index.php?g=user&m=Api&a=app_lately_user_bank_info";

        // Both requests send the stored user's id and password with every call.
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        HttpClient.getInstance().postData(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onBankCardFailed(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    callback.onBankCardResponse(response);
                }
            }
        });

    }

    /**
     * Not part of CashApplyModel; CashApplyPresenterImpl reaches it through a cast.
     */
    public void setCallback(ModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void submitApply(String amount, String bankId, String orderIds) {
        String url = "https://app.company.example/index.php?g=user&m=Api&a=app_account_add";
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        // The amount arrives already formatted by the activity, and order_ids is the comma-joined
        // id list.
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("amount", amount);
        params.put("user_bank_id", bankId);
        params.put("order_ids", orderIds);
        HttpClient.getInstance().postData(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onSubmitFailed(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    callback.onSubmitResponse(response);
                }
            }
        });
    }
}
