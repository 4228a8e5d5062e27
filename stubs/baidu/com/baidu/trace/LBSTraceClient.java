// Plain stand-in for the Baidu trace SDK (not served): the trace service is POINTS, shared by every client of the
// process, which keeps each entity's latest point. A running gather records the device's location (see BDLocation)
// there when it starts and then each gather interval until stopTrace. Starting and stopping always succeed (status 0);
// these and the answers to queries reach the listener on the main looper.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.OnTraceListener;

import java.util.HashMap;
import java.util.Map;

public class LBSTraceClient {
    private static final Map<String, LatestPoint> POINTS = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int gatherInterval;
    private int packInterval;
    private Trace trace;
    private final Runnable gather = new Runnable() {
        @Override
        public void run() {
            BDLocation here = new BDLocation();
            POINTS.put(trace.entityName, new LatestPoint(new LatLng(here.getLatitude(), here.getLongitude()),
                    System.currentTimeMillis() / 1000));
            main.postDelayed(this, gatherInterval * 1000L);
        }
    };

    public LBSTraceClient(Context context) {
    }

    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void startTrace(Trace trace, final OnTraceListener listener) {
        this.trace = trace;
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
                main.removeCallbacks(gather);
                gather.run();
            }
        });
    }

    public void stopTrace(Trace trace, final OnTraceListener listener) {
        main.removeCallbacks(gather);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTraceCallback(0, "成功");
            }
        });
    }

    public void queryLatestPoint(final LatestPointRequest request, final OnTrackListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onLatestPointCallback(new LatestPointResponse(POINTS.get(request.getEntityName())));
            }
        });
    }
}
