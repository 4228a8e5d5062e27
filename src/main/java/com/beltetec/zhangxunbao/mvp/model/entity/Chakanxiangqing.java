/*
 * Gson model with an int flag and a nested object whose only field is the order's amount, kept as
 * a string.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * An extended-warranty order's amount (user/insurance/insurance_order_detail).
 */
public class Chakanxiangqing {
    private int flag;
    private ArrayBean array;

    public int getFlag() {
        return flag;
    }

    public ArrayBean getArray() {
        return array;
    }

    public static class ArrayBean {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
