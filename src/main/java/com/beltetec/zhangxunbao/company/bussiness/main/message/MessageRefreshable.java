/*
 * Exposes only the refresh action, implemented by MessagePresenter to reload the message count.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.message;

public interface MessageRefreshable {
    void refresh();
}
