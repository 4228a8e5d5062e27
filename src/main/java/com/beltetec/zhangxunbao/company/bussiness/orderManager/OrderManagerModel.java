/*
 * Builds form posts for the order list, order confirmation and stop/start requests. Each post
 * carries the id and user_pass taken from UserSpManager's user info, and the raw reply text goes
 * to the single registered callback. Replies are dropped while no callback is set. A list reply
 * for last 0 goes to onRefreshResponse and any other offset to onLoadMoreResponse, while the error
 * path calls onListRequestSucceeded whatever the offset. For confirmation and stop/start, the
 * error path calls the Succeeded callback and the success path calls the Failed one.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderManager;

import android.util.Log;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class OrderManagerModel implements OrderManagerApi {

    private OrderManagerCallback callback;

    @Override
    public void requestOrderList(final int last, int amount, String orderStatus) {

        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();

        Map<String, String> params = new HashMap<>();
        params.put("last", last + "");
        params.put("amount", amount + "");

        params.put("order_status", orderStatus);

        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        // The list request sends user_type 3, while confirmation and stop/start send 4.
        params.put("user_type", "3");

        HttpClient.getInstance().postData("https://app.example/index.php?g=user&m=bespeak&a=app_async_order_list", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onListRequestSucceeded(msg);
                }
            }

            @Override
            public void onSuccess(String msg) {
                if (callback != null) {
                    if (last == 0) {
                        callback.onRefreshResponse(msg);
                    } else {
                        callback.onLoadMoreResponse(msg);
                    }

                }
            }
        });
    }

    /**
     * The only way to attach a listener; OrderManagerPresenter's constructor calls it, and until
     * then the null checks discard every reply.
     */
    public void setCallback(OrderManagerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void confirmOrderTaking(String orderId) {

        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();

        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("order_id", orderId);
        params.put("user_type", "4");

        HttpClient.getInstance().postData("https://app.example/index.php?g=user&m=bespeak&a=app_confirm_order_taking", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onConfirmSucceeded(msg);
                }
            }

            @Override
            public void onSuccess(String msg) {
                if (callback != null) {
                    callback.onConfirmFailed(msg);
                }
            }
        });
    }

    @Override
    public void requestOrderStopStart(String orderId, String status, String period) {

        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();

        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("order_id", orderId);
        // The status argument is sent as start and the period argument as user_master_id.
        params.put("start", status);
        params.put("user_master_id", period);
        params.put("user_type", "4");

        HttpClient.getInstance().postData("https://app.example/index.php?g=user&m=bespeak&a=app_order_stop_start", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onStopStartSucceeded(msg);
                }
            }

            @Override
            public void onSuccess(String msg) {
                // Each success reply is also written to the error-level log under the tag TAG.
                Log.e("TAG", msg);
                if (callback != null) {
                    callback.onStopStartFailed(msg);
                }
            }
        });
    }
}
