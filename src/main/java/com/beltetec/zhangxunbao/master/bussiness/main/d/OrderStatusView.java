package com.beltetec.zhangxunbao.master.bussiness.main.d;

public interface OrderStatusView {

  void showOrderStatusCount(String response);

  void showOrderStatusError(String response);
}
