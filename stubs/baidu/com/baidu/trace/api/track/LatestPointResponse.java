// Plain stand-in for the Baidu trace SDK (not served): the answer to queryLatestPoint: status 0 and the entity's
// latest point, or status 1 (a failure) and none when the service holds no point of it.
package com.baidu.trace.api.track;

public class LatestPointResponse {
    private final LatestPoint latestPoint;

    public LatestPointResponse(LatestPoint latestPoint) {
        this.latestPoint = latestPoint;
    }

    public int getStatus() {
        return latestPoint == null ? 1 : 0;
    }

    public LatestPoint getLatestPoint() {
        return latestPoint;
    }
}
