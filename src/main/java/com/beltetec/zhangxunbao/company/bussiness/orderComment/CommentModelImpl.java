/*
 * Sends the comment-detail request over HTTP and relays its result. loadDetail builds form fields
 * from the stored user info and the order id, posts them, and forwards the HttpClient outcome to
 * whichever callback setListener last stored.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderComment;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class CommentModelImpl implements CommentModel {

    /**
     * Only one listener is held; a later setListener call replaces the earlier one.
     */
    private CommentCallback callback;

    @Override
    public void setListener(CommentCallback listener) {
        this.callback = listener;
    }

    @Override
    public void loadDetail(String orderId) {
        // The user info is read again on every call, so the fields reflect whatever login is
        // stored at that moment.
        UserInfo userManager = UserSpManager.getInstance().getUserInfo();
        Map<String, String> map = new HashMap<>();
        map.put("user_id_app", userManager.getId());
        map.put("user_pass", userManager.getUser_pass());
        map.put("order_id", orderId);
        map.put("user_company_id", userManager.getId());

        HttpClient.getInstance().postData("https://api.example/index.php?g=user&m=bespeak&a=app_comment_detailed", map, new HttpClient.HttpCallback() {
            @Override
            public void onError(String error) {
                // If no listener has been set, the result is dropped.
                if (callback != null) callback.onError(error);
            }

            @Override
            public void onSuccess(String response) {
                if (callback != null) callback.onSuccess(response);
            }
        });
    }
}
