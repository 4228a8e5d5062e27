package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * Reply of portal/sms/app_send: on flag 1 the code that was sent.
 */
public class VerifCode {
    private int flag;
    private String msg;
    private String mobile_code;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getMobile_code() {
        return mobile_code;
    }
}
