package com.beltetec.zhangxunbao.company.bussiness.main.order;

public interface OrderStatusView {
    /**
     * Receives a failure message; the raw count response goes to showOrderStatusError.
     */
    void showOrderStatus(String json);
    void showOrderStatusError(String message);
}
