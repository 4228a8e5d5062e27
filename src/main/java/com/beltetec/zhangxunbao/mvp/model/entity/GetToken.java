/*
 * Holds a response's flag, message and sign, and isSuccess reads the flag as a yes-or-no result.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

public class GetToken {

    private int flag;
    private String msg;
    private int sign;

    /**
     * Only flag 1 gives true. A flag of 0, which is also the value when it was never set, or of 2
     * or -1 gives false.
     */
    public boolean isSuccess() {
        return flag == 1;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}
