/*
 * Sends the card-list and card-delete requests as POSTs through the shared HttpClient, each
 * carrying the stored user id and password. The raw reply text goes on to the registered listener.
 * For a delete, a transport error goes to onDeleteSuccess and a received body goes to
 * onDeleteFailure. The presenter turns the first into a delete-error message and hands the second
 * to onDeleteResult.
 */
package com.beltetec.zhangxunbao.master.bussiness.bankCard;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class BankCardModelImpl implements BankCardModel {
    /**
     * Set through setListener by the presenter's constructor; it is the only receiver of request
     * results.
     */
    private BankCardModelListener listener;

    public void setListener(BankCardModelListener listener) {
        this.listener = listener;
    }

    /**
     * Credentials are read from UserPrefs on every call, so a changed login applies to the next
     * request; user_type is always sent as "3".
     */
    @Override
    public void loadBankCards() {
        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("user_type", "3");
        HttpClient.getInstance().postData("http://api.example/index.php?g=user&m=Api&a=app_user_bank_list", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onLoadFailure(error);
                }
            }

            @Override
            public void onSuccess(String result) {
                listener.onLoadSuccess(result);
            }
        });
    }

    /**
     * The card is identified only by the id string taken from the BankCard the user chose.
     */
    @Override
    public void deleteBankCard(String cardId) {
        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("id", cardId);
        HttpClient.getInstance().postData("http://api.example/index.php?g=user&m=Api&a=app_user_bank_delete", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onDeleteSuccess(error);
                }
            }

            @Override
            public void onSuccess(String result) {
                listener.onDeleteFailure(result);
            }
        });
    }
}
