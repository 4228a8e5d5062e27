package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import java.util.List;

public class OrderListResponse {
    private int code;
    private List<OrderItem> orders;

    public int getCode() {
        return code;
    }

    public List<OrderItem> getOrders() {
        return orders;
    }

    public static class OrderItem {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
