/*
 * Posts the bank list request through the shared HttpClient with the stored user id and password
 * and passes the raw response text or error message to the callback. Both reply paths check for a
 * null callback, so a reply that arrives before setCallback is dropped.
 */
package com.beltetec.zhangxunbao.company.bussiness.banklist;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class BankListModelImpl implements BankListModel {

    private BankListCallback callback;

    @Override
    public void loadBanks() {
        UserInfo info = UserSpManager.getInstance().getUserInfo();
        final HttpClient client = HttpClient.getInstance();
        String url = "http://server.example/index.php?g=user&m=Api&a=app_get_bank";
        Map<String, String> map = new HashMap<>();
        map.put("user_id_app", info.getId());
        map.put("user_pass", info.getUser_pass());
        map.put("check", "99");

        client.postData(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onLoadFailed(msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onLoadSucceeded(result);
                }
            }
        });
    }

    public void setCallback(BankListCallback callback) {
        this.callback = callback;
    }
}
