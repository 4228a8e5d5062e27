/*
 * Requests the service category tree from the server, sending the stored user's id, password and
 * city with "parent" set to "0", and reports the result to the callback set by setCallback. The
 * HTTP error text goes to the callback's onSuccess and the body of a successful request goes to
 * onFailure. ServerItemPresenterImpl turns the first into an error message and hands the second to
 * the view for parsing.
 */
package com.beltetec.zhangxunbao.master.bussiness.serverItem;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class ServerItemModelImpl implements ServerItemModel {
    private ServerItemModelCallback callback;

    @Override
    public void loadServerTypes() {
        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("parent", "0");
        params.put("city", userInfo.getCity());
        HttpClient.getInstance().postData("https://app.service.example/index.php?g=portal&m=jdcate&a=cate_index", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String result) {
                // With no registered callback the result is dropped.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onFailure(result);
                }
            }
        });
    }

    @Override
    public void setCallback(ServerItemModelCallback callback) {
        this.callback = callback;
    }

}
