/*
 * Posts the order id, together with the stored user id and user_pass from UserPrefs, to fetch a
 * comment's detail, and passes the raw response string to the registered callback.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderComment;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class OrderCommentModel implements OrderCommentContract{


    private OrderCommentCallback callback;

    @Override
    public void setCallback(OrderCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestDetail(String orderId) {

        UserInfo info = UserPrefs.getInstance().loadCommonInfo();
        Map<String,String> map = new HashMap<>();
        map.put("user_id_app",info.getId());
        map.put("user_pass",info.getUser_pass());
        map.put("order_id", orderId);
        HttpClient.getInstance().postData("https://app.example/index.php?g=user&m=bespeak&a=app_comment_detailed", map, new HttpClient.HttpCallback() {
            @Override
            public void onError(String result) {
                // An HTTP error goes to onDetailSuccess and a successful response to
                // onDetailFailure; OrderCommentPresenterImpl pairs with this by showing the first
                // through showMessage and parsing the second through onDetailLoaded. With no
                // callback set, the response is dropped.
                if (OrderCommentModel.this.callback != null){
                    callback.onDetailSuccess(result);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (OrderCommentModel.this.callback != null){
                    callback.onDetailFailure(result);
                }
            }
        });
    }
}
