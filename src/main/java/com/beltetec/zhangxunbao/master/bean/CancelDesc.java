/*
 * Wraps a single desc string; the field also has package access.
 */
package com.beltetec.zhangxunbao.master.bean;

public class CancelDesc {
    String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
