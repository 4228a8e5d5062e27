/*
 * Entry point the reply screen calls to send a reply for a given comment id.
 */
package com.beltetec.zhangxunbao.company.bussiness.reply;

public interface ReplyPresenter {

    void submit(String replyId, String replyContent);

}
