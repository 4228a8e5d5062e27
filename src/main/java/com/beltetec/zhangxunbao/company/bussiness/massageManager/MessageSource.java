/*
 * Data side of the message screens: two asynchronous requests whose results come back through the
 * nested MessageListener, with one success and one error callback for each request.
 */
package com.beltetec.zhangxunbao.company.bussiness.massageManager;

public interface MessageSource {

    void markRead(String id);

    void loadMessages(String tableName, String isRead, String offset, String pageSize);

    interface MessageListener {

        void onListLoaded(String response);

        void onListError(String err);

        void onMarkReadSuccess(String response);

        void onMarkReadError(String err);
    }
}
