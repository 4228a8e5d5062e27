/*
 * Wraps a response body of the form {array, flag, msg}. Gson's @SerializedName maps the array key
 * onto data, whose type T the caller chooses, such as RegisterStaff.
 */
package com.beltetec.zhangxunbao.company.bean;

import com.google.gson.annotations.SerializedName;

public class ResponseObject<T> {
    @SerializedName("array")
    private T data;
    private int flag;
    private String msg;

    public T getData() {
        return data;
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
