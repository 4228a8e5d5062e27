/*
 * Holds four int counters and prints them as Gson JSON through toString. Because ints default to
 * 0, every counter always has a value.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class MessageUnreadCount implements Serializable {

    public int order;
    public int comment;
    public int system;
    public int insurance;

    @Override
    public String toString() {
        // Gson writes all four ints, zeros included, because primitives are never null. For
        // example, the output reads {"order":0,"comment":0,"system":0,"insurance":0} when nothing
        // was set.
        return new Gson().toJson(this);
    }
}
