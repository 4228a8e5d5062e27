/*
 * Sends an order-grab request and relays its outcome. submit reads the stored user's id and
 * password, posts them with user type 2 and the order id through the shared HttpClient, and
 * forwards the success or error to whatever RobCallback is registered at that moment.
 */
package com.beltetec.zhangxunbao.master.bussiness.wantOrderInfo;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class RobOrderModelImpl implements RobOrderModel {

    /**
     * Set by the presenter's constructor; while it is null, responses are dropped without notice.
     */
    private RobCallback callback;

    public void setCallback(RobCallback callback) {
        this.callback = callback;
    }

    @Override
    public void submit(final String orderId) {
        UserInfo user = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_type", "2");
        params.put("user_id_app", user.getId());//用户ID
        params.put("user_pass", user.getUser_pass());//用户PASS
        params.put("order_id", orderId);//订单ID
        HttpClient.getInstance().postData("http://app.service.example/index.php?g=user&m=bespeak&a=app_order_rob", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String ex) {
                if (callback != null)
                    callback.onFailure(ex);
            }

            @Override
            public void onSuccess(String response) {
                // The order id captured from submit travels back with the raw response, so the
                // receiver knows which order the reply belongs to.
                if (callback != null)
                    callback.onSuccess(response, orderId);
            }
        });
    }
}
