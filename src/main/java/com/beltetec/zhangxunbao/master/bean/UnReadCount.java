/*
 * Holds three unread counts as Strings. Each is null until set, so callers must null-check and
 * parse before treating it as a number.
 */
package com.beltetec.zhangxunbao.master.bean;

public class UnReadCount {

    private String order;
    private String system;
    private String comment;

    public String getComment() {
        return comment;
    }

    public String getOrder() {
        return order;
    }

    public String getSystem() {
        return system;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
