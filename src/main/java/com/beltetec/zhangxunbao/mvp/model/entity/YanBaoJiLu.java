/*
 * Holds one page of extended-warranty orders: an int flag plus a list of ArrayBean rows, each a
 * read-only set of string fields for one order.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

import java.util.List;

/**
 * A page of the user's extended-warranty orders (user/insurance/insurance_order_list).
 */
public class YanBaoJiLu {
    private int flag;
    /**
     * Null when the key is missing, so callers should check it before iterating.
     */
    private List<ArrayBean> array;

    public int getFlag() {
        return flag;
    }

    public List<ArrayBean> getArray() {
        return array;
    }

    public static class ArrayBean {
        /**
         * order_id and order_sn are separate strings; neither is derived from the other here.
         */
        private String order_id;
        private String order_sn;
        private String cat_name;
        private String brand_name;
        /**
         * amount and insurance_year are text, not numbers, so any sum or comparison needs parsing
         * first.
         */
        private String amount;
        private String add_time;
        private String order_status;
        private String insurance_year;
        private String remark;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getInsurance_year() {
            return insurance_year;
        }

        public String getRemark() {
            return remark;
        }
    }
}
