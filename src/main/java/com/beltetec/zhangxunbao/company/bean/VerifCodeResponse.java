/*
 * Holds a verification code reply as an int flag, the mobile_code text and a message, with plain
 * accessors.
 */
package com.beltetec.zhangxunbao.company.bean;

public class VerifCodeResponse {
    /**
     * flag is a primitive int, so it reads 0 until setFlag runs and can never be null.
     */
    private int flag;
    private String mobile_code;
    private String msg;

    public int getFlag() {
        return flag;
    }

    public String getMobile_code() {
        return mobile_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMobile_code(String mobile_code) {
        this.mobile_code = mobile_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
