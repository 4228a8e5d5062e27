// Plain stand-in for the Baidu map SDK (not served): the city an intercity transit route starts or ends in.
package com.baidu.mapapi.search.route;

public class TransitResultNode {
    private final int cityId;

    TransitResultNode(int cityId) {
        this.cityId = cityId;
    }

    public int getCityId() {
        return cityId;
    }
}
