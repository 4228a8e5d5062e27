/*
 * Sends the staff, comment page and order assignment requests, each signed with the stored user id
 * and password. The raw text goes back to the single listener set through setListener. HTTP error
 * text goes to onSuccess. Each response body goes to that request's own callback: onStaffFailure,
 * onCommentsFailure or onAppointFailure. While no listener is set, results are dropped.
 */
package com.beltetec.zhangxunbao.company.bussiness.staffDetail;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class StaffDetailModelImpl implements StaffDetailModel
{
    /**
     * Holds one listener only; the presenter's constructor sets it.
     */
    private StaffDetailListener listener;

    public void setListener(StaffDetailListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void loadStaff(String workId)
    {
        // Credentials are read from UserSpManager on every call, and a stored user is assumed
        // because its fields are read without a check.
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("work_id", workId);
        // Error text reaches onSuccess, which the presenter shows as an error; the body reaches
        // onStaffFailure, which the presenter hands to onCommentsLoaded.
        HttpClient.getInstance().request("https://app.example/index.php?g=user&m=bespeak&a=app_work_comm", params, new HttpClient.HttpCallback()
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
                    listener.onStaffFailure(s);
            }
        });
    }

    @Override
    public void loadComments(String workId, int offset, int pageSize)
    {
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("work_id", workId);
        // Offset and page size are sent as decimal strings, e.g. offset 10 and size 10 give
        // last=10 and amount=10.
        params.put("last", "" + offset);
        params.put("amount", "" + pageSize);
        // The body goes to onCommentsFailure, which the presenter routes to onMoreCommentsLoaded.
        HttpClient.getInstance().request("https://app.example/index.php?g=user&m=bespeak&a=app_work_comment_list", params, new HttpClient.HttpCallback()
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
                    listener.onCommentsFailure(s);
            }
        });
    }

    @Override
    public void appointOrder(String orderId, String masterUid)
    {
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("order_id", orderId);
        // The assignee is identified by the staff uid, not by the work id used in the other two
        // requests.
        params.put("user_master_id", masterUid);
        HttpClient.getInstance().request("https://app.example/index.php?g=user&m=bespeak&a=app_order_appoint", params, new HttpClient.HttpCallback()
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
                    listener.onAppointFailure(s);
            }
        });
    }
}
