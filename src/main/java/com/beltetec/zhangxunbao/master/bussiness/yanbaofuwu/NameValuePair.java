package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

/**
 * Plain holder for one mutable name and value string pair.
 */
public class NameValuePair {
    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String name;
    public String value;
}
