// Plain stand-in for the Baidu location SDK (not served): a fix. A new one is where this device is, as set by the
// system properties baidu.location.lat / .lng / .address (default: People's Square, Shanghai).
package com.baidu.location;

public class BDLocation {
    private final double latitude = Double.parseDouble(System.getProperty("baidu.location.lat", "31.2304"));
    private final double longitude = Double.parseDouble(System.getProperty("baidu.location.lng", "121.4737"));
    String addrStr = System.getProperty("baidu.location.address", "上海市黄浦区人民大道200号");

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return 30f;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
