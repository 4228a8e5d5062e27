// Plain stand-in for the Baidu map SDK (not served): an intercity transit route (never searched for here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class MassTransitRouteLine extends RouteLine<RouteStep> {
    MassTransitRouteLine(List<RouteStep> steps) {
        super(steps);
    }
}
