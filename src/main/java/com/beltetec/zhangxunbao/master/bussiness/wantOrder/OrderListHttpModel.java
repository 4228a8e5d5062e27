/*
 * Requests one page of orders as a form POST and hands the raw response text to the registered
 * callback. Each request combines the stored user's id and password with the caller's coordinates,
 * paging values, range and sort. An offset of 0 is reported back as a refresh and any other offset
 * as a further page, so callers pick the route only through offset.
 */
package com.beltetec.zhangxunbao.master.bussiness.wantOrder;

import android.util.Log;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class OrderListHttpModel implements OrderListModel {

    /**
     * Set through setCallback. While it is null, responses and errors are dropped.
     */
    private OrderListCallback callback;

    @Override
    public void fetchOrders(int offset, int pageSize, double longitude, double latitude, String range, String orderBy) {

        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();

        Map<String, String> params = new HashMap<>();
        params.put("user_type", "2");
        // Latitude is sent as ipcode_w and longitude as ipcode_j.
        params.put("ipcode_w", "" + latitude);
        params.put("ipcode_j", "" + longitude);
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("last", "" + offset);
        params.put("amount", "" + pageSize);
        // A range of "0" leaves the parameter out. The activity passes distance times 1000, so a
        // distance of 0 sends no range and 5 sends "5000".
        if (!range.equals("0"))
            params.put("range", range);
        params.put("order_by", orderBy);

        Log.e("test12345", "" + latitude);
        Log.e("test" + "longitude", longitude + "");
        Log.e("test" + "user_id_app", userInfo.getId());
        Log.e("test" + "last", offset + "");
        Log.e("test" + "amount", pageSize + "");
        Log.e("test" + "order_by", orderBy);
        Log.e("test" + "range", range);


        HttpClient.getInstance().postData("http://api.service.example/index.php?g=user&m=bespeak&a=app_order_list", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String error) {
                if (callback != null) callback.onError(error);
            }

            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    // The captured offset decides the route: 0 replaces the list, 10 or 20 appends
                    // to it.
                    if (offset == 0) {
                        callback.onRefreshSuccess(data);
                    } else {
                        callback.onLoadMoreSuccess(data);
                    }
                }
            }
        });
    }

    public void setCallback(OrderListCallback callback) {
        this.callback = callback;
    }
}
