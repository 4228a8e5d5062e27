// Plain stand-in for the Baidu map SDK (not served): a line overlay through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    List<LatLng> points;
    int color;
    boolean dotted;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions dottedLine(boolean dotted) {
        this.dotted = dotted;
        return this;
    }
}
