/*
 * Requests a page of messages by type, read state, offset and size, and marks a message read.
 */
package com.beltetec.zhangxunbao.master.bussiness.massageManager;

public interface MessageListPresenter {
    public void requestMessages(String typeName, String isRead, int last, int amount);

    public void markRead(String messageId);
}
