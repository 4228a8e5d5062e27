/*
 * Pairs an int dis with a String desc, both set through the constructor. Declaring that
 * constructor removes Java's default no-argument one, so both values must be supplied when an
 * instance is created.
 */
package com.beltetec.zhangxunbao.company.bean;

public class DisBean {
    private int dis;
    private String desc;

    public DisBean(int dis, String desc) {
        this.dis = dis;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getDis() {
        return dis;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }
}
