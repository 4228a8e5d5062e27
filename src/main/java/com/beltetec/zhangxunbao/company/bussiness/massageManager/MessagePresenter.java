/*
 * Calls a message list screen makes: load one page of a message type, or mark one message read.
 */
package com.beltetec.zhangxunbao.company.bussiness.massageManager;

public interface MessagePresenter {

    void loadMessages(String type, String isRead, int offset, int pageSize);

    void markRead(String id);
}
