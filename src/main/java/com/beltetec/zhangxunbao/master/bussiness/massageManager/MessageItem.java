/*
 * Holds one message as Gson reads it from JSON: title and content map by field name, type_info
 * becomes the nested MessageOrder and create_date the time string. For example
 * {"type_info":{"order_id":"7"}} makes getOrder().getOrderId() return "7".
 */
package com.beltetec.zhangxunbao.master.bussiness.massageManager;

import com.google.gson.annotations.SerializedName;

public class MessageItem {

    private String title;
    private String content;
    @SerializedName("type_info")
    private MessageOrder order;
    @SerializedName("create_date")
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

        @SerializedName("order_id")
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
