/*
 * Fetches the service category tree from the server through HttpClient and passes the raw response
 * on to the listener. The request carries the stored user's id, password and city, plus a fixed
 * parent value.
 */
package com.beltetec.zhangxunbao.company.bussiness.serverItem;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class ServerItemModelImpl implements ServerItemModel {

    private ServerItemListener listener;

    @Override
    public void loadServerTypes() {
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        // parent "0" asks for the tree from the top level. city limits the categories to the
        // stored user's city.
        params.put("parent", "0");
        params.put("city", userInfo.getCity_name());
        HttpClient.getInstance().postData("http://app.service.example/index.php?g=portal&m=jdcate&a=cate_index", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String errorMsg) {
                // With no listener set, the result is dropped; the listener must be registered
                // before loadServerTypes is called.
                if (listener != null) {
                    listener.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(String resultJson) {
                if (listener != null) {
                    listener.onSuccess(resultJson);
                }
            }
        });
    }

    @Override
    public void setListener(ServerItemListener listener) {
        this.listener = listener;
    }
}
