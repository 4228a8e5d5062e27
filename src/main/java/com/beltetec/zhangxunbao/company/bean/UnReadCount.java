/*
 * Holds three unread counters as text whose field names match the sample's keys, with plain
 * getters and setters.
 */
package com.beltetec.zhangxunbao.company.bean;

//{"comment":"0","order":"0","system":"0"}
public class UnReadCount {
    /**
     * Each value is kept as a String, so "0" stays text and must be parsed before any adding.
     */
    private String comment;
    private String order;
    private String system;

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
