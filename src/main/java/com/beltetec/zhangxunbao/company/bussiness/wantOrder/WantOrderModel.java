/*
 * Contract for fetching one page of orders, with a listener told whether the result was a first or
 * later page.
 */
package com.beltetec.zhangxunbao.company.bussiness.wantOrder;

public interface WantOrderModel {
    interface OrderListListener{
        void onError(String msg);
        void onRefreshSuccess(String response);
        void onLoadMoreSuccess(String response);
    }

    void loadOrders(int offset, int pageSize, String longitude, String latitude, String distance, String range);
}
