/*
 * Flat reply carrying a flag, a message and a mobile_code, all at top level. Unlike ResponseObject
 * it has no "array" payload, and flag reads 0 when unset.
 */
package com.beltetec.zhangxunbao.master.bean;

public class VerifCodeResponse {

    private String mobile_code;
    private String msg;
    private int flag;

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
