/*
 * Declares the two message requests, marking one message read and loading a page, and the callback
 * each request uses to report its raw response text as success or failure.
 */
package com.beltetec.zhangxunbao.master.bussiness.massageManager;

public interface MessageDataSource {

    public interface MessageDataCallback{
        public void onListSuccess(String result);

        public void onListFailure(String result);

        public void onMarkSuccess(String result);

        public void onMarkFailure(String result);
    }

    public void markRead(String messageId);

    public void loadMessages(String typeName,String isRead,String last,String amount);

}
