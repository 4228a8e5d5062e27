/*
 * Sends message-center requests for the logged-in user through the shared HttpClient. One request
 * fetches a page of messages of a given type; the other marks one message read. Each request
 * carries the user id and password from UserSpManager's saved user info plus a fixed user_type.
 * The raw response or error text goes to the single registered MessageListener, and results are
 * dropped while none is set.
 */
package com.beltetec.zhangxunbao.company.bussiness.massageManager;

import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.company.util.StringUtils2;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.util.HashMap;
import java.util.Map;

public class MessageRemoteSource implements MessageSource {

    /**
     * Set by MessagePresenterImpl's constructor and read when each HTTP callback fires.
     */
    private MessageListener callback;

    public void setListener(MessageListener callback) {
        this.callback = callback;
    }

    @Override
    public void markRead(String id) {
        Map<String, String> params = new HashMap<>();
        // The user info is read at call time, so each request uses the user saved at that moment.
        params.put("user_id_app", UserSpManager.getInstance().getUserInfo().getId());
        params.put("user_pass", UserSpManager.getInstance().getUserInfo().getUser_pass());
        params.put("user_type", "4");
        // mid carries the id of the message to mark read.
        params.put("mid", id);
        HttpClient.getInstance().postData("https://app.vendor.example/index.php?g=user&m=Api&a=app_change_message_log",
                params, new HttpClient
                .HttpCallback() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onMarkReadSuccess(s);
                }
            }

            @Override
            public void onError(String s) {
                if (callback != null) {
                    callback.onMarkReadError(s);
                }
            }
        });
    }

    @Override
    public void loadMessages(String tableName, String isRead, String offset, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", UserSpManager.getInstance().getUserInfo().getId());
        params.put("user_pass", UserSpManager.getInstance().getUserInfo().getUser_pass());

        // type_name selects the list; the activities pass "order", "comment" or "system".
        params.put("type_name",tableName);
        // is_read is added only when StringUtils2.isNotEmpty accepts the value. The activities
        // pass "" or null here.
        if (StringUtils2.isNotEmpty(isRead)) {
            params.put("is_read", isRead);
        }
        params.put("user_type","4");
        // last and amount carry the offset and page size; for example, the second page of 10 sends
        // "10" and "10".
        params.put("last", offset);
        params.put("amount", pageSize);

        HttpClient.getInstance().postData("https://app.vendor.example/index.php?g=user&m=Api&a=app_get_message_list",
                params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onListLoaded(s);
                }
            }

            @Override
            public void onError(String s) {
                if (callback != null) {
                    callback.onListError(s);
                }
            }
        });
    }
}
