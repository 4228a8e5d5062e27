/*
 * Sends the message-list and mark-read requests as form posts through HttpClient and forwards each
 * raw response string to the registered MessageDataCallback. Both requests add the user id and
 * user_pass from UserPrefs plus a fixed user_type of "3". setCallback must be called before a
 * response arrives for it to reach anyone, because a response that finds no callback is dropped.
 */
package com.beltetec.zhangxunbao.master.bussiness.massageManager;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class MessageModel implements MessageDataSource{

    private MessageDataCallback callback;

    public void setCallback(MessageDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void markRead(String messageId) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id_app",UserPrefs.getInstance().loadCommonInfo().getId());
        params.put("user_pass",UserPrefs.getInstance().loadCommonInfo().getUser_pass());
        params.put("user_type","3");
        params.put("mid",messageId);
        HttpClient.getInstance().postData("https://app.example/index.php?g=user&m=Api&a=app_change_message_log", params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String result) {
                if (callback != null){
                    callback.onMarkFailure(result);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callback != null){
                    callback.onMarkSuccess(result);
                }
            }
        });
    }

    @Override
    public void loadMessages(String typeName, String isRead, String last, String amount) {
        Map<String,String> map = new HashMap<>();
        map.put("user_id_app", UserPrefs.getInstance().loadCommonInfo().getId());
        map.put("user_pass",UserPrefs.getInstance().loadCommonInfo().getUser_pass());
        map.put("type_name",typeName);
        // is_read is optional: when StringUtils2.isNotEmpty rejects it, the key is left out of the
        // form rather than sent.
        if (StringUtils2.isNotEmpty(isRead)){
            map.put("is_read",isRead);
        }
        map.put("user_type","3");
        // last and amount arrive already converted to strings, so an offset of 10 with a page size
        // of 10 posts last=10 and amount=10.
        map.put("last",last);
        map.put("amount",amount);
        HttpClient.getInstance().postData("https://app.example/index.php?g=user&m=Api&a=app_get_message_list", map, new HttpClient.HttpCallback() {
            @Override
            public void onError(String result) {
                // The callback field is read when the response arrives, not when the request is
                // sent, so whichever callback is registered at that moment receives the result.
                if (MessageModel.this.callback != null){
                    callback.onListFailure(result);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (MessageModel.this.callback != null){
                    callback.onListSuccess(result);
                }
            }
        });
    }
}
