/*
 * Receives either the raw order-count reply or the failure response string.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.d;

public interface OrderStatusView {

  void onOrderCountLoaded(String response);

  void onOrderCountFailed(String response);
}
