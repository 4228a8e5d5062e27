package com.beltetec.zhangxunbao.master.bussiness.massageManager;

public class MessageItem {

    private String title;
    private String content;
    private MessageOrder order;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public MessageOrder getOrder() {
        return order;
    }

    public String getTime() {
        return time;
    }

    public static class MessageOrder {

        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
