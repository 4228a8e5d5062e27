/*
 * Builds the POST form for one page of orders from stored user credentials, location, paging and
 * filters, sends it through HttpClient and hands the response string to the listener. The listener
 * must be set before loadOrders, because results and errors are dropped while it is null.
 */
package com.beltetec.zhangxunbao.company.bussiness.wantOrder;

import android.util.Log;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class WantOrderModelImpl implements WantOrderModel {
    private OrderListListener listener;
    @Override
    public void loadOrders(final int offset, int pageSize, String longitude, String latitude, String distance, String range) {
        UserInfo info= UserSpManager.getInstance().getUserInfo();
        Map<String,String> params=new HashMap<>();
        params.put("user_type","3");
        params.put("ipcode_w",""+latitude);
        params.put("ipcode_j",""+longitude);
        params.put("user_id_app",info.getId());
        params.put("user_pass",info.getUser_pass());
        params.put("last",""+offset);
        params.put("amount",""+pageSize);
        // A distance of "0" means no filter and the range field is left out; other values such as
        // "5000" are sent unchanged. The range parameter is a different value, sent as order_by.
        if (!distance.equals("0")){
            params.put("range",distance);
        }
        params.put("order_by",range);
        Log.e("test12345",""+latitude);
        Log.e("testlongitude",""+longitude);
        Log.e("testuser_id_app",info.getId());
        Log.e("testlast",""+offset);
        Log.e("testamount",""+pageSize);
        Log.e("testorder_by",range);
        Log.e("testrange",distance);
        HttpClient.getInstance().postData("https://app.orders.example/index.php?g=user&m=bespeak&a=app_order_list", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String message) {
                if (listener!=null){
                    listener.onError(message);
                }
            }

            @Override
            public void onSuccess(String responseString) {
                Log.e("TEST1234cas",responseString);
                if (listener!=null){
                    // the first page refreshes the list, later pages are appended
                    if (offset==0){
                        listener.onRefreshSuccess(responseString);
                    }else {
                        listener.onLoadMoreSuccess(responseString);
                    }
                }
            }
        });
    }

    public void setListener(OrderListListener listener) {
        this.listener = listener;
    }
}
