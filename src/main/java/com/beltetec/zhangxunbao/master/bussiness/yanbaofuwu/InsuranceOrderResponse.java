package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The insurance_order_list reply (the JSON that OrderPageResult reads) under the names the order
 * tabs use. Each getter is named after the tab's list it fills, and returns the field that
 * OrderListAdapter shows from that list: getName and getDate the category, getPhone the brand,
 * getStatus the time, getAddress the order number, getType the order status, getHeader the
 * warranty name.
 */
public class InsuranceOrderResponse {
    @SerializedName("flag")
    private int status;
    @SerializedName("array")
    private List<Order> data;

    public int getCode() {
        return status;
    }

    public List<Order> getOrders() {
        return data;
    }

    public static class Order {
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("order_sn")
        private String orderNumber;
        @SerializedName("order_status")
        private String orderStatus;
        @SerializedName("cat_name")
        private String categoryName;
        @SerializedName("insurance_year")
        private String insuranceName;
        @SerializedName("brand_name")
        private String brandName;
        @SerializedName("amount")
        private String price;
        @SerializedName("add_time")
        private String time;
        @SerializedName("remark")
        private String remark;

        public String getId() {
            return orderId;
        }

        public String getAddress() {
            return orderNumber;
        }

        public String getType() {
            return orderStatus;
        }

        public String getName() {
            return categoryName;
        }

        public String getDate() {
            return categoryName;
        }

        public String getHeader() {
            return insuranceName;
        }

        public String getPhone() {
            return brandName;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return time;
        }

        public String getRemark() {
            return remark;
        }
    }
}
