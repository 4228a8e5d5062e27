/*
 * Sends the withdrawal and bank-card requests with the stored user id and password and forwards
 * the raw result text to the one registered listener. Neither call inspects the response; parsing
 * happens in the activity, and with no listener set the results are dropped.
 */
package com.beltetec.zhangxunbao.master.bussiness.cashApply;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class CashApplyModelImpl implements CashApplyModel {
    /**
     * Set by CashApplyPresenterImpl's constructor; both callbacks check it for null.
     */
    private CashApplyModelListener listener;

    public void setListener(CashApplyModelListener listener) {
        this.listener = listener;
    }

    @Override
    public void submitApply(String amount, String bankCardId, String orderIds) {
        UserInfo userinfo = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> map = new HashMap<>();
        map.put("user_id_app", userinfo.getId());
        map.put("user_pass", userinfo.getUser_pass());
        map.put("amount", amount);
        map.put("user_bank_id", bankCardId);
        map.put("order_ids", orderIds);
        // HTTP errors go to onSubmitSuccess and server responses to onSubmitFailure; the presenter
        // maps these to showMessage and onApplyResult, so the response still reaches the parser.
        HttpClient.getInstance().postData("https://server.example/index.php?g=user&m=Api&a=app_account_add", map, new HttpClient.HttpCallback() {
            @Override
            public void onError(String error) {
                if (listener != null)
                    listener.onSubmitSuccess(error);
            }

            @Override
            public void onSuccess(String response) {
                if (listener != null)
                    listener.onSubmitFailure(response);
            }
        });
    }

    @Override
    public void loadBankCard() {
        UserInfo userinfo = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> map = new HashMap<>();
        map.put("user_id_app", userinfo.getId());
        map.put("user_pass", userinfo.getUser_pass());
        // As with submitting, the error text goes to onCardLoadSuccess and the response to
        // onCardLoadFailure, which the presenter routes to onBankCardFailed and onBankCardLoaded.
        HttpClient.getInstance().postData("https://server.example/index.php?g=user&m=Api&a=app_lately_user_bank_info", map, new HttpClient.HttpCallback() {
            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onCardLoadSuccess(error);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (listener != null) {
                    listener.onCardLoadFailure(response);
                }
            }
        });
    }
}
