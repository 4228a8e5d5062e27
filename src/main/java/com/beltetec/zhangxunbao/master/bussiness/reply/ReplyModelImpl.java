/*
 * Posts a reply to the server with the stored user's id and password, and reports the outcome
 * through the callback set by setCallback. The HTTP error text goes to the callback's onSuccess
 * and the body of a successful request goes to onFailure, which is how ReplyPresenterImpl tells a
 * plain message apart from a response to parse.
 */
package com.beltetec.zhangxunbao.master.bussiness.reply;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class ReplyModelImpl implements ReplyModel {
    private ReplyModelCallback callback;

    @Override
    public void setCallback(ReplyModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void submitReply(String replyId, String content) {
        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        params.put("user_type", "2");

        params.put("comment_id", replyId);
        params.put("hf_content", content);

        HttpClient.getInstance().postData("https://app.service.example/index.php?g=user&m=bespeak&a=app_comment_hf", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String result) {
                // With no registered callback the result is dropped.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onFailure(result);
                }
            }
        });
    }
}
