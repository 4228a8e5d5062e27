/*
 * Wraps a single total_amount text value with a getter and setter and no checks.
 */
package com.beltetec.zhangxunbao.company.bean;

public class TotalAomut {
    private String total_amount;

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
