// Plain stand-in for the Baidu map SDK (not served): a point of interest tapped on the map (none is, nothing is drawn).
package com.baidu.mapapi.map;

public final class MapPoi {
}
