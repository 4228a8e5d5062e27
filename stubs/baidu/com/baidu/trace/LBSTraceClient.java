// Plain stand-in for the Baidu trace SDK (not served): nothing is uploaded; starting and stopping always succeed
// (status 0), reported to the listener on the main looper.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private int gatherInterval;
    private int packInterval;

    public LBSTraceClient(Context context) {
    }

    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void startTrace(Trace trace, final OnTraceListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartTraceCallback(0, "成功");
            }
        });
    }

    public void startGather(final OnTraceListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartGatherCallback(0, "成功");
            }
        });
    }

    public void stopTrace(Trace trace, final OnTraceListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTraceCallback(0, "成功");
            }
        });
    }
}
