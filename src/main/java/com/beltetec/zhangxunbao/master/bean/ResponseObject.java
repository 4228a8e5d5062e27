/*
 * Generic reply envelope that pairs an int flag and a message with a typed payload.
 */
package com.beltetec.zhangxunbao.master.bean;

import com.google.gson.annotations.SerializedName;

public class ResponseObject<T> {

    private String msg;
    private int flag;
    /**
     * Gson reads and writes this field under the JSON key "array". Because T is erased,
     * deserializing needs a TypeToken for the full generic type.
     */
    @SerializedName(value = "array")
    private T data;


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
