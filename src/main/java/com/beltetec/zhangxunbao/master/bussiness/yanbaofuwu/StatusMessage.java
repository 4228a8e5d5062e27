/*
 * Holds a numeric code and a message, readable only through getters.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

public class StatusMessage {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
