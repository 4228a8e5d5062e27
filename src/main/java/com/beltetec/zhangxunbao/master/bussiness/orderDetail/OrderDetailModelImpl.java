package com.beltetec.zhangxunbao.master.bussiness.orderDetail;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailModelImpl {

    /**
     * A reply body goes to the matching "loaded" method, a failed request to onDetailFailed or
     * onActionFailed with its message.
     */
    public interface OrderDetailListener {
        void onDetailLoaded(String json);

        void onDetailFailed(String msg);

        void onActionLoaded(String json);

        void onRefuseLoaded(String json);

        void onActionFailed(String msg);
    }

    private static final String BASE_URL = "http://app.example/index.php?g=user&m=bespeak&a=";
    private OrderDetailListener listener;

    public void setListener(OrderDetailListener listener) {
        this.listener = listener;
    }

    private Map<String, String> params(String orderId, String userId, String userPass) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userId);
        params.put("user_pass", userPass);
        params.put("user_type", "3");
        params.put("order_id", orderId);
        return params;
    }

    private Map<String, String> params(String orderId) {
        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
        return params(orderId, userInfo.getId(), userInfo.getUser_pass());
    }

    public void loadDetail(String orderId, String userId, String userPass) {
        HttpClient.getInstance().postData(BASE_URL + "app_order_detail", params(orderId, userId, userPass), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (listener != null) listener.onDetailLoaded(json);
            }

            @Override
            public void onError(String msg) {
                if (listener != null) listener.onDetailFailed(msg);
            }
        });
    }

    public void loadDetail(String orderId) {
        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
        loadDetail(orderId, userInfo.getId(), userInfo.getUser_pass());
    }

    public void confirmOrder(String orderId) {
        sendAction("app_confirm_order_taking", params(orderId), false);
    }

    public void refuseOrder(String orderId, String reasons, String description) {
        Map<String, String> params = params(orderId);
        params.put("reason", reasons);
        params.put("description", description);
        sendAction("app_refuse_order_taking", params, true);
    }

    public void stopOrder(String orderId, String status, String userMasterId, String reason) {
        Map<String, String> params = params(orderId);
        params.put("start", status);
        params.put("user_master_id", userMasterId);
        params.put("reason", reason);
        sendAction("app_order_stop_start", params, false);
    }

    private void sendAction(String action, Map<String, String> params, final boolean refuse) {
        HttpClient.getInstance().postData(BASE_URL + action, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (listener == null) return;
                if (refuse) {
                    listener.onRefuseLoaded(json);
                } else {
                    listener.onActionLoaded(json);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) listener.onActionFailed(msg);
            }
        });
    }
}
