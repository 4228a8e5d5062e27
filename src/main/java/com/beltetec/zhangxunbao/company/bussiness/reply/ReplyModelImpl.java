/*
 * Posts a reply to the server through HttpClient and passes the raw response on to the registered
 * listener. Each call builds its form fields from the stored user's id and password, plus the
 * comment id and the reply text. The listener must be set before a call, or the result has nowhere
 * to go.
 */
package com.beltetec.zhangxunbao.company.bussiness.reply;

import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class ReplyModelImpl implements ReplyModel {

    private ReplyListener listener;

    @Override
    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void submitReply(String replyId, String content) {
        // The credentials are read from the stored user at each submit, not cached in this object.
        UserInfo userInfo = UserSpManager.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        // user_type is always sent as "3". comment_id and qyhf_content are the field names the
        // endpoint expects for the target and the text.
        params.put("user_type", "3");
        params.put("comment_id", replyId);
        params.put("qyhf_content", content);
        HttpClient.getInstance().postData("https://app.service.example/index.php?g=user&m=bespeak&a=app_comment_hf", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String errorMsg) {
                // If no listener is registered, the callback result is dropped without notice; the
                // success path below does the same.
                if (listener != null) {
                    listener.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(String resultJson) {
                if (listener != null) {
                    listener.onSuccess(resultJson);
                }
            }
        });
    }
}
