/*
 * Holds the reply to an extended-warranty order request: an int flag and, inside array, the
 * order_id of the created order, both read-only.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * Reply of an extended-warranty order (user/insurance/insurance_order_bespeak): the new order.
 */
public class YanbaoxiadanReback {
    private int flag;
    private ArrayBean array;

    public int getFlag() {
        return flag;
    }

    public ArrayBean getArray() {
        return array;
    }

    public static class ArrayBean {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
