/*
 * Pairs a float pirec with a weixiu text, each with a getter and setter; the class implements
 * Serializable.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.io.Serializable;

public class Weixiu implements Serializable{
    private float pirec;
    private String weixiu;

    public float getPirec() {
        return pirec;
    }

    public String getWeixiu() {
        return weixiu;
    }

    /**
     * Takes an int, which Java widens to float on assignment; magnitudes above 16,777,216 may
     * round to the nearest float.
     */
    public void setPirec(int pirec) {
        this.pirec = pirec;
    }

    public void setWeixiu(String weixiu) {
        this.weixiu = weixiu;
    }
}
