/*
 * Holds the detail reply for one extended-warranty order: a single ArrayBean under array with
 * order number, status, product, plan, price, dates, contact and reason fields. Everything is read
 * through getters and stored as text, so whatever reads the JSON fills it and callers convert
 * values themselves.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * An extended-warranty order in detail (user/bespeak/app_order_detail).
 */
public class YanBaoDetails {
    /**
     * Null when the reply has no array object, so every getter chain starting here must allow for
     * that.
     */
    private ArrayBean array;

    public ArrayBean getArray() {
        return array;
    }

    public static class ArrayBean {
        private String order_sn;
        private String order_status;
        private String cat_name;
        private String brand_name;
        private String ts;
        private String insurance_year;
        /**
         * Price is kept as a String; parse it before any arithmetic, and expect null when the key
         * is absent.
         */
        private String amount;
        /**
         * add_time and the two using_ times are raw strings too; this class fixes no format for
         * them.
         */
        private String add_time;
        private String using_time;
        private String using_out_time;
        private String names;
        private String mobile;
        private String address;
        private String qu_address;
        private String referrer;
        private String reason;
        private String introduction;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getTs() {
            return ts;
        }

        public String getInsurance_year() {
            return insurance_year;
        }

        public String getAmount() {
            return amount;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUsing_time() {
            return using_time;
        }

        public String getUsing_out_time() {
            return using_out_time;
        }

        public String getNames() {
            return names;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getQu_address() {
            return qu_address;
        }

        public String getReferrer() {
            return referrer;
        }

        public String getReason() {
            return reason;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
