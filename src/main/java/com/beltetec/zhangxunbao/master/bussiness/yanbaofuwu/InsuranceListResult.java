package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

/**
 * Reply of insurance_order_bespeak: an integer status and a data object with the new order's id.
 */
public class InsuranceListResult {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
