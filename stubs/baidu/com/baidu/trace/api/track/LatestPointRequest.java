// Plain stand-in for the Baidu trace SDK (not served): asks the trace service for an entity's latest point.
package com.baidu.trace.api.track;

public class LatestPointRequest {
    private final String entityName;

    public LatestPointRequest(int tag, long serviceId, String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }
}
