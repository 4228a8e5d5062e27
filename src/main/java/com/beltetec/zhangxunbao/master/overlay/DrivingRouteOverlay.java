/*
 * setData stores the driving line in RouteOverlay's shared routeLine, replacing any earlier line;
 * the start and end icons stay the base class's null.
 */
package com.beltetec.zhangxunbao.master.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Overlay of a driving route.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        routeLine = line;
    }
}
