package com.beltetec.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

/**
 * Envelope of every reply of the customer API: flag "1" means success, msg is the server's text
 * and array the payload (an object or a list, depending on the action).
 */
public class BaseJson<T> implements Serializable {

    public String flag;
    public String msg;
    public T array;

    public boolean isSuccess() {
        return "1".equals(flag);
    }
}
