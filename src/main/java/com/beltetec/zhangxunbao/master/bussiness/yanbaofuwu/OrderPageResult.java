package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import java.util.List;

/**
 * Reply of insurance_order_list: a status and one page of warranty orders.
 */
public class OrderPageResult {
    private int status;
    private List<Item> data;

    public int getStatus() {
        return status;
    }

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String orderId;
        private String orderNumber;
        private String orderStatus;
        private String categoryName;
        private String insuranceName;
        private String brandName;
        private String price;
        private String time;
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
