/*
 * Holds an item name with three text values and one float price-like value, with plain accessors
 * and Java serialization support.
 */
package com.beltetec.zhangxunbao.master.bean;

import java.io.Serializable;

public class Weixiu implements Serializable {

    private String charge;
    private String name;
    private float pirec;
    private String weixiu;

    public String getCharge() {
        return charge;
    }

    public String getName() {
        return name;
    }

    public float getPirec() {
        return pirec;
    }

    public String getWeixiu() {
        return weixiu;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes an int and widens it into the float field, so setPirec(15) makes getPirec() return
     * 15.0f. Fractions cannot be passed through this setter, and ints above 16777216 may round;
     * for example, 16777217 is stored as 16777216.0f.
     */
    public void setPirec(int pirec) {
        this.pirec = pirec;
    }

    public void setWeixiu(String weixiu) {
        this.weixiu = weixiu;
    }
}
