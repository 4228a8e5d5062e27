// Plain stand-in for the Baidu map SDK (not served): with no map data, every point lies at this device's configured
// address (BDLocation, plus system properties baidu.location.province / .city / .district / .street /
// .streetNumber) and every address lies at the configured point. Answers go to the listener on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        BDLocation here = new BDLocation();
        // The option's city and address are ignored, though the real geocoder looks them up, and
        // the answer is always the configured fix point.
        final GeoCodeResult result = new GeoCodeResult(new LatLng(here.getLatitude(), here.getLongitude()));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = System.getProperty("baidu.location.province", "上海市");
        detail.city = System.getProperty("baidu.location.city", "上海市");
        detail.district = System.getProperty("baidu.location.district", "黄浦区");
        detail.street = System.getProperty("baidu.location.street", "人民大道");
        detail.streetNumber = System.getProperty("baidu.location.streetNumber", "200号");
        PoiInfo poi = new PoiInfo();
        // The real coder describes the requested point, but here the address is the configured one
        // wherever the point lies.
        poi.address = new BDLocation().getAddrStr();
        poi.name = detail.street + detail.streetNumber;
        poi.location = option.location;
        List<PoiInfo> pois = new ArrayList<>();
        pois.add(poi);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, detail, pois);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
