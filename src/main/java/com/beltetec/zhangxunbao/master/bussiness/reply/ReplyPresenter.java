/*
 * Contract ReplyActivity uses to submit reply text for a given comment id.
 */
package com.beltetec.zhangxunbao.master.bussiness.reply;

public interface ReplyPresenter {
    void submitReply(String replyId, String content);
}
