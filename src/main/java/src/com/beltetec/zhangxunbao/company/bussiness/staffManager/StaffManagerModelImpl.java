/*
 * Sends the staff list and taking-status update requests with the stored user id and password, and
 * returns raw text to the single listener. HTTP error text goes to onSuccess, the list body to
 * onFailure and the update body to onUpdateFailure. With no listener set, results are dropped.
 */
package com.beltetec.zhangxunbao.company.bussiness.staffManager;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.StringUtils2;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class StaffManagerModelImpl implements StaffManagerModel
{
    private StaffManagerListener listener;

    public void setListener(StaffManagerListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void loadStaffList(String orderId)
    {
        UserInfo user = UserSpManager.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", user.getId());
        params.put("user_pass", user.getUser_pass());
        // A null or empty order id leaves order_id out of the request entirely.
        if(StringUtils2.isNotEmpty(orderId))
        {
            params.put("order_id", orderId);
        }
        HttpClient.getInstance().request("http://app.example/index.php?g=user&m=bespeak&a=app_work_f_id", params, new HttpClient.HttpCallback()
        {
            @Override
            public void onError(String s)
            {
                if (listener != null)
                    listener.onSuccess(s);
            }

            @Override
            public void onResponse(String s)
            {
                if (listener != null)
                    listener.onFailure(s);
            }
        });
    }

    @Override
    public void updateTaking(String workId, String isTaking)
    {
        UserInfo user = UserSpManager.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", user.getId());
        params.put("user_pass", user.getUser_pass());
        params.put("work_id", workId);
        // The taking value is sent as the string given, with no check here.
        params.put("is_taking", isTaking);
        HttpClient.getInstance().request("http://app.example/index.php?g=user&m=bespeak&a=update_master_taking", params, new HttpClient.HttpCallback()
        {
            @Override
            public void onError(String s)
            {
                if (listener != null)
                    listener.onSuccess(s);
            }

            @Override
            public void onResponse(String s)
            {
                if (listener != null)
                    listener.onUpdateFailure(s);
            }
        });
    }
}
