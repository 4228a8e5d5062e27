package com.beltetec.zhangxunbao.master.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.search.core.RouteLine;

/**
 * Base of the route overlays of the route plan screen: holds the chosen route and the start and
 * end icons a subclass gives (null leaves the map's own). A route of the map SDK in this build
 * carries its steps but no coordinates, so there is nothing to place on the map: addToMap and
 * zoomToSpan leave the map as drawStartEndMarkers set it.
 */
public abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener {

    protected final BaiduMap baiduMap;
    protected RouteLine<?> routeLine;

    public RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void addToMap() {
    }

    public void zoomToSpan() {
    }

    public BitmapDescriptor getStartIcon() {
        return null;
    }

    public BitmapDescriptor getEndIcon() {
        return null;
    }
}
