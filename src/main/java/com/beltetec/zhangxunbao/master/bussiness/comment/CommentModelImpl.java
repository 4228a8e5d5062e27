/*
 * Posts a comment-list request with account fields from UserPrefs and passes the raw response
 * text, or the error text, to the registered Callback2. The filter, offset and page size become
 * the form fields hf_type, last and amount; from 20 and amount 10 become "20" and "10".
 */
package com.beltetec.zhangxunbao.master.bussiness.comment;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class CommentModelImpl implements CommentModel {

    private Callback2 callback;
    @Override
    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void loadComments(String type, int from, int amount) {
        final String URL = "https://app.service.example/index.php?g=user&m=bespeak&a=app_comment_list";
        UserInfo user = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> args = new HashMap<>();
        args.put("user_id_app", user.getId());
        args.put("user_pass", user.getUser_pass());
        args.put("hf_type", type);
        args.put("user_master_id", user.getId());
        args.put("last", from + "");
        args.put("amount", ""+amount);
        HttpClient.getInstance().postData(URL, args, new HttpClient.HttpCallback() {
            @Override
            public void onError(String response) {
                // With no callback set, the result is dropped.
                if (callback != null) {
                    callback.onFailure(response);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
}
