/*
 * setData stores the transit line in RouteOverlay's shared routeLine, replacing any earlier line;
 * the start and end icons stay the base class's null.
 */
package com.beltetec.zhangxunbao.master.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * Overlay of a transit route.
 */
public class TransitRouteOverlay extends RouteOverlay {

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(TransitRouteLine line) {
        routeLine = line;
    }
}
