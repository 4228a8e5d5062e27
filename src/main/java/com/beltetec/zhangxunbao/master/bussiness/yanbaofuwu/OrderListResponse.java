/*
 * Gson-mapped list response: the JSON keys "flag" and "array" fill code and orders, and each item
 * takes its two strings from "brand_id" and "brand_name".
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListResponse {
    /**
     * The JSON names differ from the field names, so renaming the field is safe but changing the
     * annotation is not.
     */
    @SerializedName("flag")
    private int code;
    @SerializedName("array")
    private List<OrderItem> orders;

    public int getCode() {
        return code;
    }

    public List<OrderItem> getOrders() {
        return orders;
    }

    public static class OrderItem {
        @SerializedName("brand_id")
        private String title;
        @SerializedName("brand_name")
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
