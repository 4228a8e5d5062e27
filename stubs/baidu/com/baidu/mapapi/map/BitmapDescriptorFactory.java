// Plain stand-in for the Baidu map SDK (not served): marker images by asset name or resource id (never loaded).
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor("asset:" + assetName);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor("res:" + resourceId);
    }
}
