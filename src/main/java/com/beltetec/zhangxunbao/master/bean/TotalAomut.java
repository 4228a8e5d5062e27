/*
 * Wraps one total amount kept as a String, so callers parse it before doing arithmetic.
 */
package com.beltetec.zhangxunbao.master.bean;

public class TotalAomut {
    private String total_amount;

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
