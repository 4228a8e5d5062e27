/*
 * Re-triggers the message-count load; MessagePresenter implements it through loadMessageCount.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.c;

public interface MessageRefreshable {

  void refresh();
}
