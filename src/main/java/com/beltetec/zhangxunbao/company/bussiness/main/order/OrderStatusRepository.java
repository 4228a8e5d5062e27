/*
 * Requests order-status counts by posting the stored user's id and pass, the caller's status and a
 * fixed user_type to the order-count endpoint. The raw response or the error goes to the callback
 * set through setCallback, and it is dropped when that callback is null.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.order;

public class OrderStatusRepository implements OrderStatusSource {
    private OrderStatusCallback callback;

    @Override
    public void setCallback(OrderStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadOrderStatus(String status) {
        com.beltetec.zhangxunbao.company.bean.UserInfo userInfo = com.beltetec.zhangxunbao.company.util.UserSpManager.getInstance().getUserInfo();
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        // Only the status varies between calls, so one repository serves the count for each status
        // the caller asks for.
        params.put("status", status);
        params.put("user_type", "4");
        com.beltetec.zhangxunbao.company.util.HttpClient.getInstance().post(
            "https://app.service.example/index.php?g=user&m=bespeak&a=app_get_order_status_count",
            params,
            new com.beltetec.zhangxunbao.company.util.HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    // The response does not record which status it answers; the caller has to tell
                    // overlapping results apart.
                    if (callback != null) callback.onOrderStatusSuccess(response);
                }

                @Override
                public void onError(String errorMessage) {
                    if (callback != null) callback.onOrderStatusError(errorMessage);
                }
            }
        );
    }
}
