// Plain stand-in for the Baidu trace SDK (not served): receives the trace service's answers to track queries.
package com.baidu.trace.api.track;

public abstract class OnTrackListener {
    public void onLatestPointCallback(LatestPointResponse response) {
    }
}
