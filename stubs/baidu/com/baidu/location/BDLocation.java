// Plain stand-in for the Baidu location SDK (not served): a fix. A new one is where this device is, as set by the
// system properties baidu.location.lat / .lng / .address (default: People's Square, Shanghai).
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    private double latitude = Double.parseDouble(System.getProperty("baidu.location.lat", "31.2304"));
    private double longitude = Double.parseDouble(System.getProperty("baidu.location.lng", "121.4737"));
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

    public BDLocation() {
    }

    private BDLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        addrStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeString(addrStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            return new BDLocation(in);
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
