/*
 * setData stores the biking line in RouteOverlay's shared routeLine, replacing any earlier line;
 * the start and end icons stay the base class's null.
 */
package com.beltetec.zhangxunbao.master.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.BikingRouteLine;

/**
 * Overlay of a biking route.
 */
public class BikingRouteOverlay extends RouteOverlay {

    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(BikingRouteLine line) {
        routeLine = line;
    }
}
