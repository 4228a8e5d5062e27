package com.beltetec.zhangxunbao.company.bussiness.orderDetail;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailModel implements OrderDetailCallback {

    private OrderDetailCallback.OrderDetailListener callback;


    public void setCallback(OrderDetailCallback.OrderDetailListener callback) {
        this.callback = callback;
    }

    @Override
    public void acceptOrder(String orderId) {

        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();

        Map<String, String> params = new HashMap<>();
        params.put("user_type", "3");
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("order_id", orderId);

        HttpClient.getInstance().postData("http://app.example/index.php?g=user&m=bespeak&a=app_order_detail", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onAcceptSuccess(msg);
                }
            }

            @Override
            public void onSuccess(String msg) {
                if (callback != null) {
                    callback.onAcceptFailure(msg);
                }
            }
        });

    }

    @Override
    public void dispatchOrder(String orderId, String start, String userMasterId) {

        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();

        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("order_id", orderId);
        params.put("start", start);
        params.put("user_master_id", userMasterId);
        params.put("user_type", "4");

        HttpClient.getInstance().postData("http://app.example/index.php?g=user&m=bespeak&a=app_order_stop_start", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onDispatchSuccess(msg);
                }
            }

            @Override
            public void onSuccess(String msg) {
                if (callback != null) {
                    callback.onDispatchFailure(msg);
                }
            }
        });
    }

    @Override
    public void pauseOrder(String orderId) {
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();

        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("order_id", orderId);
        params.put("user_type", "4");
        params.put("description", "服务商拒绝接单");
        params.put("reason", "临时有事不接单");


        HttpClient.getInstance().postData("http://app.example/index.php?g=user&m=bespeak&a=app_refuse_order_taking", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onReassignSuccess(msg);
                }
            }

            @Override
            public void onSuccess(String msg) {
                if (callback != null) {
                    callback.onReassignFailure(msg);
                }
            }
        });
    }


    @Override
    public void reassignOrder(String orderId, String id, String user_pass) {

        UserSpManager.getInstance().getUserInfo();

        Map<String, String> params = new HashMap<>();
        params.put("user_type", "3");
        params.put("user_id_app", id);
        params.put("user_pass", user_pass);
        params.put("order_id", orderId);

        HttpClient.getInstance().postData("http://app.example/index.php?g=user&m=bespeak&a=app_order_detail", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onPauseSuccess(msg);
                }
            }

            @Override
            public void onSuccess(String msg) {
                if (callback != null) {
                    callback.onPauseFailure(msg);
                }
            }
        });

    }

    @Override
    public void cancelOrder(String orderId) {

        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();

        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("order_id", orderId);
        params.put("user_type", "4");

        HttpClient.getInstance().postData("http://app.example/index.php?g=user&m=bespeak&a=app_confirm_order_taking", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onCancelSuccess(msg);
                }
            }

            @Override
            public void onSuccess(String msg) {
                if (callback != null) {
                    callback.onCancelFailure(msg);
                }
            }
        });
    }

}
