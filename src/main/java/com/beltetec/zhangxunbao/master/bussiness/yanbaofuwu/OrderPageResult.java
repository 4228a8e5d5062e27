/*
 * Gson fills this object from one page of the order list reply, matching each field by the key in
 * its @SerializedName. The flag goes into status and the array into a list of Item. Renaming a
 * Java field keeps the mapping. Changing a key string stops that value from being read, and Gson
 * then leaves the field at its default.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of insurance_order_list ({flag, msg, array}): the flag as a status and one page of warranty
 * orders, each under the keys of the server's order (its warranty named by its years).
 */
public class OrderPageResult {
    @SerializedName("flag")
    private int status;
    @SerializedName("array")
    private List<Item> data;

    /**
     * Returns the raw flag without checking it; a reply with no flag leaves 0.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Null when the reply has no array key, because Gson leaves unmatched fields unset.
     */
    public List<Item> getData() {
        return data;
    }

    public static class Item {
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("order_sn")
        private String orderNumber;
        @SerializedName("order_status")
        private String orderStatus;
        @SerializedName("cat_name")
        private String categoryName;
        /**
         * Kept as a String, so a JSON number under insurance_year is read as its text.
         */
        @SerializedName("insurance_year")
        private String insuranceName;
        @SerializedName("brand_name")
        private String brandName;
        /**
         * The amount stays text, as Gson reads it; callers must parse it before doing any
         * arithmetic.
         */
        @SerializedName("amount")
        private String price;
        @SerializedName("add_time")
        private String time;
        @SerializedName("remark")
        private String remark;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getPrice() {
            return price;
        }

        public String getTime() {
            return time;
        }

        public String getRemark() {
            return remark;
        }
    }
}
