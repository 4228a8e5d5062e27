// Plain stand-in for the Baidu map SDK (not served): names the image a marker would be drawn with.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final String source;

    BitmapDescriptor(String source) {
        this.source = source;
    }
}
