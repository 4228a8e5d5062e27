/*
 * Holds a merchant-booking reply: an int flag, a msg and a nested ArrayBean with the new order_id;
 * with getters only, its fields stay null or 0 unless filled reflectively.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * Reply of a merchant booking (user/bespeak/app_bespeak_post): the new order.
 */
public class Xiadanbean {
    private int flag;
    private String msg;
    private ArrayBean array;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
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
