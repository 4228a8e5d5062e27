/*
 * Each action takes stored credentials plus user type "3" from baseParams, adds its own fields and
 * posts to one endpoint. The raw reply or error text is forwarded to the listener; with no
 * listener set, the result is dropped. loadOrderList chooses the failure callback by offset: 0
 * means the first page failed, and anything else means a later page failed. Successful list
 * replies go to one method for both cases, so the caller must track which page it asked for.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderManager;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class OrderManagerModelImpl implements OrderManagerModel {

    private OrderManagerModelListener listener;

    public void setListener(OrderManagerModelListener listener) {
        this.listener = listener;
    }

    /**
     * A new map is built per request, so added keys never leak into another call.
     */
    private Map<String, String> baseParams() {
        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("user_type", "3");
        return params;
    }

    @Override
    public void loadOrderList(final int last, int size, String statuses) {
        Map<String, String> params = baseParams();
        // Numbers are sent as strings, so last 20 becomes "20".
        params.put("last", "" + last);
        params.put("amount", "" + size);
        params.put("order_status", statuses);
        HttpClient.getInstance().postData("https://app.example/index.php?g=user&m=bespeak&a=app_async_order_list", params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (listener != null) listener.onListLoaded(data);
            }

            @Override
            public void onError(String error) {
                if (listener == null) return;
                // For example, a failed request with last 0 goes to onRefreshFailed, and one with
                // last 10 goes to onLoadMoreFailed.
                if (last == 0) {
                    listener.onRefreshFailed(error);
                } else {
                    listener.onLoadMoreFailed(error);
                }
            }
        });
    }

    @Override
    public void acceptOrder(String orderId) {
        Map<String, String> params = baseParams();
        params.put("order_id", orderId);
        HttpClient.getInstance().postData("https://app.example/index.php?g=user&m=bespeak&a=app_confirm_order_taking", params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (listener != null) listener.onAcceptSucceeded(data);
            }

            @Override
            public void onError(String error) {
                if (listener != null) listener.onAcceptFailed(error);
            }
        });
    }

    @Override
    public void stopOrder(String orderId, String status, String userMasterId, String reason) {
        Map<String, String> params = baseParams();
        params.put("order_id", orderId);
        // The pause/resume status goes out under the key "start".
        params.put("start", status);
        params.put("user_master_id", userMasterId);
        params.put("reason", reason);
        HttpClient.getInstance().postData("https://app.example/index.php?g=user&m=bespeak&a=app_order_stop_start", params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (listener != null) listener.onStopSucceeded(data);
            }

            @Override
            public void onError(String error) {
                if (listener != null) listener.onStopFailed(error);
            }
        });
    }
}
