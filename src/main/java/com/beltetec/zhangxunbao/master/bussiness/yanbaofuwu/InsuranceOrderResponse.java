package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import java.util.List;

/**
 * The insurance_order_list reply (the JSON that OrderPageResult reads) under the names the order
 * tabs use. Each getter is named after the tab's list it fills, and returns the field that
 * OrderListAdapter shows from that list: getName and getDate the category, getPhone the brand,
 * getStatus the time, getAddress the order number, getType the order status, getHeader the
 * warranty name.
 */
public class InsuranceOrderResponse {
    private int status;
    private List<Order> data;

    public int getCode() {
        return status;
    }

    public List<Order> getOrders() {
        return data;
    }

    public static class Order {
        private String orderId;
        private String orderNumber;
        private String orderStatus;
        private String categoryName;
        private String insuranceName;
        private String brandName;
        private String price;
        private String time;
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
