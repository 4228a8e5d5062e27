/*
 * Posts the bank-list request through the shared HttpClient with the stored user id and password
 * and a fixed check value of "99". The raw reply or the error goes to the listener. Both callbacks
 * do nothing when no listener is set, so a reply arriving before setListener is dropped.
 */
package com.beltetec.zhangxunbao.master.bussiness.banklist;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class BankListModelImpl implements BankListModel {
    private BankListModelListener listener;

    @Override
    public void loadBanks() {
        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("check", "99");
        HttpClient.getInstance().postData("http://api.example/index.php?g=user&m=Api&a=app_get_bank", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onLoadFailure(error);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    listener.onLoadSuccess(result);
                }
            }
        });
    }

    /**
     * Called from the presenter's constructor, before any loadBanks.
     */
    public void setListener(BankListModelListener listener) {
        this.listener = listener;
    }
}
