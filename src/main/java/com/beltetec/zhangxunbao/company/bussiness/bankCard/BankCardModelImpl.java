/*
 * Sends the card list and card delete requests as form POSTs through the shared HttpClient. Each
 * request carries the stored user id and password. The raw response text or error message is
 * passed on to the registered callback. The callback must be set with setCallback before a reply
 * arrives, and the presenter does this in its constructor.
 */
package com.beltetec.zhangxunbao.company.bussiness.bankCard;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class BankCardModelImpl implements BankCardModel {

    /**
     * One listener serves both operations; the error paths skip it when it is null.
     */
    private BankCardCallback callback;

    @Override
    public void loadCards() {
        // Credentials are read from the stored user info on every call rather than kept in the
        // model.
        UserInfo info = UserSpManager.getInstance().getUserInfo();

        final HttpClient client = HttpClient.getInstance();
        String url = "http://server.example/index.php?g=user&m=Api&a=app_user_bank_list";
        Map<String, String> map = new HashMap<>();
        map.put("user_id_app", info.getId());
        map.put("user_pass", info.getUser_pass());
        map.put("user_type", "3");

        client.postData(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onLoadFailed(msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                callback.onLoadSucceeded(result);
            }
        });
    }

    public void setCallback(BankCardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void deleteCard(String cardId) {
        UserInfo info = UserSpManager.getInstance().getUserInfo();
        final HttpClient client = HttpClient.getInstance();
        String url = "http://server.example/index.php?g=user&m=Api&a=app_user_bank_delete";
        Map<String, String> map = new HashMap<>();
        map.put("user_id_app", info.getId());
        map.put("user_pass", info.getUser_pass());
        // The card's server id, which the activity passes down through the presenter from
        // BankCard.getId().
        map.put("id", cardId);
        client.postData(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onDeleteFailed(msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                callback.onDeleteSucceeded(result);
            }
        });
    }
}
