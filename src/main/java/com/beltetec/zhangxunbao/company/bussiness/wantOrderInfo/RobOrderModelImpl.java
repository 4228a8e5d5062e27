/*
 * Posts an order-grab request for one order, sending the stored user's id and password as form
 * fields, and relays the raw response to one registered listener. setListener must be called
 * before results can be delivered, and the listener field is read only when the request finishes.
 */
package com.beltetec.zhangxunbao.company.bussiness.wantOrderInfo;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class RobOrderModelImpl implements RobOrderModel {

    private RobOrderListener listener;

    public void setListener(RobOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public void submit(final String orderId) {
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_type", "3");
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("order_id", orderId);

        HttpClient.getInstance().post("https://app.orderservice.example/index.php?g=user&m=bespeak&a=app_order_rob", params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    // Passes back the orderId captured from submit so the listener knows which
                    // order the response belongs to, since the response text is forwarded
                    // unparsed.
                    listener.onSuccess(result, orderId);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg);
                }
            }
        });
    }
}
