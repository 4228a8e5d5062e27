// Plain stand-in for the Baidu map SDK (not served): the answer to an intercity transit search (never made here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class MassTransitRouteResult extends SearchResult {
    private final List<MassTransitRouteLine> routeLines;
    private final TransitResultNode origin;
    private final TransitResultNode destination;

    MassTransitRouteResult(List<MassTransitRouteLine> routeLines, TransitResultNode origin, TransitResultNode destination) {
        this.routeLines = routeLines;
        this.origin = origin;
        this.destination = destination;
    }

    public List<MassTransitRouteLine> getRouteLines() {
        return routeLines;
    }

    public TransitResultNode getOrigin() {
        return origin;
    }

    public TransitResultNode getDestination() {
        return destination;
    }

    /** Addresses are never ambiguous here, so there is nothing to suggest. */
    public Object getSuggestAddrInfo() {
        return null;
    }
}
