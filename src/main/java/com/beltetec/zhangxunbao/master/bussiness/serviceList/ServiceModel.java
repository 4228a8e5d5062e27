/*
 * Sends booking and repair requests through the shared HttpClient and forwards each reply or error
 * string to one registered callback. Both requests build a fresh parameter map from the stored
 * user's id and password plus the order id. Booking adds the city, and repair adds the form
 * fields. A callback must be set before a reply arrives for it to be delivered; with none set,
 * replies are dropped.
 */
package com.beltetec.zhangxunbao.master.bussiness.serviceList;

import android.util.Log;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class ServiceModel implements ServiceContract {
    /**
     * The single callback, replaced on each setCallback call. ServicePresenter registers itself
     * here from its constructor.
     */
    private ServiceCallback callback;

    @Override
    public void setCallback(ServiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void bookService(String orderId) {
        // The loaded user info is used with no null check, so stored user info must exist before
        // either request.
        UserInfo user = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params_1 = new HashMap<String, String>();
        params_1.put("user_id_app", user.getId());
        params_1.put("user_pass", user.getUser_pass());
        params_1.put("order_id", orderId);
        Log.e("TEST1234", orderId);
        params_1.put("city", user.getCity());
        // Booking sends the user id, password, order id and city. Its reply goes to onBookFailure
        // (the view parses the preset items there), a failure to onRepairFailure.
        HttpClient.getInstance().request("https://app.example/index.php?g=user&m=bespeak&a=wxjd", params_1, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String modelResponse) {
                if (callback != null) callback.onBookFailure(modelResponse);

            }

            @Override
            public void onFailure(String modelError) {
                Log.e("TEST123ss4", modelError);
                if (callback != null) callback.onRepairFailure(modelError);

            }
        });
    }

    @Override
    public void submitRepair(String orderId, String faultItem, String partner, String detail) {
        UserInfo user = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> default_params = new HashMap<String, String>();
        // Unlike booking, this request adds a fixed user_type of "2" and the three form fields,
        // and sends no city.
        default_params.put("user_type", "2");
        default_params.put("user_id_app", user.getId());
        default_params.put("user_pass", user.getUser_pass());
        default_params.put("order_id", orderId);
        default_params.put("fix_item", faultItem);
        default_params.put("partner", partner);
        default_params.put("service_detail", detail);
        // The reply goes to onSuccess and a failure to onRepairFailure.
        HttpClient.getInstance().request("https://app.example/index.php?g=user&m=bespeak&a=add_guzhang_app", default_params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String modelResponse) {
                if (callback != null) callback.onSuccess(modelResponse);

            }

            @Override
            public void onFailure(String modelError) {
                if (callback != null) callback.onRepairFailure(modelError);

            }
        });
    }
}
