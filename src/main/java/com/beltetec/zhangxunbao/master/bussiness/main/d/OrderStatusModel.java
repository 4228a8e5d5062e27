/*
 * Posts the stored user's id and password, the caller's status type and user_type 3 to the
 * order-status count endpoint. The raw reply then goes to whichever callback was set last, if any.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.d;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class OrderStatusModel implements OrderStatusContract {
  private OrderStatusCallback callback;

  @Override
  public void setCallback(OrderStatusCallback callback) {
    this.callback = callback;
  }

  @Override
  public void loadOrderStatusCount(String type) {
    UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
    Map<String, String> params = new HashMap<>();
    params.put("user_id_app", userInfo.getId());
    params.put("user_pass", userInfo.getUser_pass());
    // The caller's type is sent unchanged as the status field, so each call can ask for a
    // different status.
    params.put("status", type);
    params.put("user_type", "3");
    HttpClient.getInstance().post("http://app.backend.example/index.php?g=user&m=bespeak&a=app_get_order_status_count", params, new HttpClient.HttpCallback() {
      @Override
      public void onSuccess(String response) {
        // Overlapping loads for different types all report to this one callback, and the reply
        // string is the only thing that tells them apart.
        if (callback != null) {
          callback.onSuccess(response);
        }
      }

      @Override
      public void onFailure(String response) {
        if (callback != null) {
          callback.onFailure(response);
        }
      }
    });
  }
}
