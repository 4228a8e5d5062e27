/*
 * Registers as the model's callback when built, and load passes the status type through to the
 * model. A successful reply goes to onOrderCountLoaded, and a failure goes to onOrderCountFailed.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.d;

public class OrderStatusPresenter implements OrderStatusContract.OrderStatusCallback, OrderStatusLoader {
  private OrderStatusContract model;
  private OrderStatusView view;

  public OrderStatusPresenter(OrderStatusContract model, OrderStatusView view) {
    this.model = model;
    this.view = view;
    model.setCallback(this);
  }

  @Override
  public void onSuccess(String response) {
    view.onOrderCountLoaded(response);
  }

  @Override
  public void onFailure(String response) {
    view.onOrderCountFailed(response);
  }

  @Override
  public void load(String type) {
    model.loadOrderStatusCount(type);
  }
}
