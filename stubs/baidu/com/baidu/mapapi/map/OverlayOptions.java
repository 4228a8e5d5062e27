// Plain stand-in for the Baidu map SDK (not served): something added to the map's overlay list.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
