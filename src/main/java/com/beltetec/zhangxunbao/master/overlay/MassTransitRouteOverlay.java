package com.beltetec.zhangxunbao.master.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.MassTransitRouteLine;

/**
 * Overlay of an intercity transit route; sameCity tells a route inside one city from one between
 * cities.
 */
public class MassTransitRouteOverlay extends RouteOverlay {

    private boolean sameCity;

    public MassTransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(MassTransitRouteLine line) {
        routeLine = line;
    }

    public void setSameCity(boolean sameCity) {
        this.sameCity = sameCity;
    }
}
