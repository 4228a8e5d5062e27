/*
 * Sets the contract for posting a reply: set a listener first, then call submitReply, and the
 * result comes back through onSuccess or onError.
 */
package com.beltetec.zhangxunbao.company.bussiness.reply;

public interface ReplyModel {

    interface ReplyListener {

        void onSuccess(String resultJson);

        void onError(String errorMsg);

    }

    void setListener(ReplyListener listener);

    void submitReply(String replyId, String content);

}
