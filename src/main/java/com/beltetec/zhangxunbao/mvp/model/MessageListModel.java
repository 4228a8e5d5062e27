/*
 * Builds the message requests for the user held by UserManager: an unread count, a page of
 * messages of one type, and marking a single message read. Each method reads the current user
 * first and sends that user's id and stored password through a.a(MessageApi.class), together with
 * fixed route strings and a constant "2". The override of a() drops the Gson and Application
 * references, so the three loaders depend on being called before it.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.c.a_2;
import com.beltetec.zhangxunbao.mvp.contract.MessageContract;
import com.beltetec.zhangxunbao.mvp.model.api.MessageApi;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Message;
import com.beltetec.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;

import io.reactivex.Observable;

import java.util.ArrayList;

public class MessageListModel extends a_2 implements MessageContract.Model {
    private Gson mGson;
    private Application mApplication;

    public MessageListModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void a() {
        super.a();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseJson<MessageUnreadCount>> loadUnreadCount() {
        // The user is fetched on every call instead of being kept, so a change of stored user
        // takes effect on the next request.
        User user = UserManager.getInstance(mApplication).getUser();
        return a.a(MessageApi.class)
                .getUnreadMessageCount("user",
                        "Api",
                        "apppro_get_message_count",
                        user.getId(),
                        user.getUser_pass(),
                        "2");
    }

    @Override
    public Observable<BaseJson<ArrayList<Message>>> loadMessages(String messageType, String page) {
        User user = UserManager.getInstance(mApplication).getUser();
        // messageType and page are forwarded as given, followed by a fixed "10"; page is already a
        // string, so callers do any number formatting.
        return a.a(MessageApi.class)
                .getMessages("user",
                        "Api",
                        "apppro_get_message_list",
                        user.getId(),
                        user.getUser_pass(),
                        "2",
                        messageType,
                        page,
                        "10");
    }

    @Override
    public Observable<BaseJson> markMessageRead(String messageId) {
        User user = UserManager.getInstance(mApplication).getUser();
        // messageId is forwarded unchanged after the same fixed values the other two requests
        // send.
        return a.a(MessageApi.class)
                .markMessageRead("user",
                        "Api",
                        "apppro_change_message_log",
                        user.getId(),
                        user.getUser_pass(),
                        "2",
                        messageId);
    }
}
