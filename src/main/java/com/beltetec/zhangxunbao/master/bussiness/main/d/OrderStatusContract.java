/*
 * Declares an order-status count load, keyed by a status type string, that reports to a single
 * settable callback.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.d;

public interface OrderStatusContract {

  interface OrderStatusCallback {

    void onSuccess(String response);

    void onFailure(String response);
  }

  void setCallback(OrderStatusCallback callback);

  void loadOrderStatusCount(String type);
}
