package com.beltetec.zhangxunbao.master.bussiness.reply;

/**
 * Sends one reply and reports the outcome through a single callback.
 */
public interface ReplyModel {
    void submitReply(String replyId, String content);

    void setCallback(ReplyModelCallback callback);

    interface ReplyModelCallback {
        // Receives a message that the view shows as is
        void onSuccess(String msg);

        // Receives the JSON response that the view parses
        void onFailure(String result);
    }
}
