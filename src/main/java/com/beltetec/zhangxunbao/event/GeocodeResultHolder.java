/*
 * Wraps one Baidu map reverse-geocoding result in a public, mutable field.
 */
package com.beltetec.zhangxunbao.event;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class GeocodeResultHolder {
    public ReverseGeoCodeResult result;

    public GeocodeResultHolder(ReverseGeoCodeResult result) {
        this.result = result;
    }
}
