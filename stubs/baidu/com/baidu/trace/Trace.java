// Plain stand-in for the Baidu trace SDK (not served): which service and entity a track belongs to.
package com.baidu.trace;

public class Trace {
    private final long serviceId;
    final String entityName;

    public Trace(long serviceId, String entityName) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }
}
