package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of insurance_order_bespeak ({flag, msg, array}): the flag as a status and the new order's id.
 */
public class InsuranceListResult {
    @SerializedName("flag")
    private int status;
    @SerializedName("array")
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("order_id")
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
