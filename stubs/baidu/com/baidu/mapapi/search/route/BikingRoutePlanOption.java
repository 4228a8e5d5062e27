// Plain stand-in for the Baidu map SDK (not served): a biking route request.
package com.baidu.mapapi.search.route;

public final class BikingRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public BikingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public BikingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
