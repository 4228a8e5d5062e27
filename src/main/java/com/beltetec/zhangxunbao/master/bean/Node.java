/*
 * Holds a coordinate pair and an address text; being Serializable lets the whole object travel as
 * one Intent extra.
 */
package com.beltetec.zhangxunbao.master.bean;

import java.io.Serializable;

/** A place on the map handed to the route plan screen ("ORDER_ADDRESS"). */
public class Node implements Serializable {
    /**
     * Both coordinates are plain doubles with no range check, and they stay 0.0 when never set.
     */
    private double longitude;
    private double latitude;
    private String address;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
