/*
 * Starts an order-status count load for the given type; OrderStatusPresenter implements it.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.d;

public interface OrderStatusLoader {

  void load(String type);
}
