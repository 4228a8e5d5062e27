/*
 * Lists the warranty plans for one product: a flag and ArrayBean entries, each pairing a norm_id
 * with its insurance_year and price, all as strings.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

import java.util.List;

/**
 * The extended-warranty plans for a product (user/insurance/insurance_norm_list).
 */
public class Yanbaonorm {
    private int flag;
    private List<ArrayBean> array;

    public int getFlag() {
        return flag;
    }

    public List<ArrayBean> getArray() {
        return array;
    }

    public static class ArrayBean {
        private String norm_id;
        private String insurance_year;
        /**
         * A string, so sorting or totalling plans needs a parse first.
         */
        private String price;

        public String getNorm_id() {
            return norm_id;
        }

        public String getInsurance_year() {
            return insurance_year;
        }

        public String getPrice() {
            return price;
        }
    }
}
