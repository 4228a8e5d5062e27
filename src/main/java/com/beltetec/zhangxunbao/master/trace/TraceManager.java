/*
 * Drives a trace session through the Baidu trace client and mirrors its state in public flags and
 * a private preferences file. init must run first: it stores the context, builds the client and
 * fetches the preferences and power service that the callbacks and receiver setup rely on.
 * startTrace asks the client to start, and a successful start callback saves a flag, registers a
 * screen-state receiver that holds a partial wake lock, then starts gathering. stopTrace runs the
 * reverse path, and its success callback clears both flags and unregisters the receiver.
 */
package com.beltetec.zhangxunbao.master.trace;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.util.Log;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.beltetec.zhangxunbao.master.receiver.ScreenStateReceiver;

public class TraceManager {

    /**
     * Single shared instance, so every caller sees the same client, flags and receiver for the
     * whole process.
     */
    private static TraceManager instance = null;
    private Context context;
    public SharedPreferences preferences = null;
    public LBSTraceClient traceClient = null;
    /**
     * Service id put into each Trace built by startTrace and stopTrace.
     */
    public long serviceId = 151278L;
    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, so
     * unregisterScreenReceiver only acts while this is true.
     */
    public boolean receiverRegistered = false;
    /**
     * These two flags are set only by the listener callbacks, so they turn true after the client
     * reports success, not when startTrace is called.
     */
    public boolean traceStarted = false;
    public boolean gatherStarted = false;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    private ScreenStateReceiver screenReceiver = null;

    private TraceManager() {
    }

    public static TraceManager getInstance() {
        if (instance == null) {
            synchronized (TraceManager.class) {
                instance = new TraceManager();
            }
        }
        return instance;
    }

    /**
     * Needs powerManager and context from init. The wake lock and receiver are built once and
     * reused, so a restart after a stop registers the same receiver object again.
     */
    private void registerScreenReceiver() {
        if (!receiverRegistered) {
            if (wakeLock == null) {
                wakeLock = powerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        "track upload");
            }
            if (screenReceiver == null) {
                screenReceiver = new ScreenStateReceiver(wakeLock);
            }

            // Screen off, screen on, user unlock, and the trace library's GPS status action.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.addAction("com.baidu.trace.action.GPS_STATUS");
            context.registerReceiver(screenReceiver, filter);

            receiverRegistered = true;
        }
    }

    private void unregisterScreenReceiver() {
        if (receiverRegistered) {
            if (screenReceiver != null) {
                context.unregisterReceiver(screenReceiver);
            }
            // The flag is cleared even when no receiver object exists.
            receiverRegistered = false;
        }
    }

    /**
     * Must be called before startTrace, stopTrace or any callback, or the client, preferences and
     * power manager are still null; calling it again replaces the client.
     */
    public void init(Context context) {
        this.context = context;
        traceClient = new LBSTraceClient(context);
        traceClient.setInterval(5, 5);
        preferences = context.getSharedPreferences(
                "track_conf",
                Context.MODE_PRIVATE
        );
        powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
    }

    /**
     * All start and stop calls in this class pass this listener, so every result reaches these
     * callbacks.
     */
    private OnTraceListener traceListener = new OnTraceListener() {

        @Override
        public void onBindServiceCallback(int errorNo, String message) {
            Log.d("TraceManager", String.format("onBindServiceCallback, errorNo:%d, message:%s ", errorNo, message));
        }

        @Override
        public void onInitBOSCallback(int errorNo, String message) {
            Log.d("TraceManager", "onInitBOSCallback->" + message);
        }

        @Override
        public void onStartGatherCallback(int status, String message) {
            // Both 0 and 12003 count as a started gather; any other status changes no state and is
            // only logged.
            if (status == 0 || 12003 == status) {
                gatherStarted = true;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("is_gather_started", true);
                editor.apply();
            }
            Log.d("TraceManager", String.format("onStartGatherCallback, errorNo:%d, message:%s ", status, message));
        }

        @Override
        public void onStopGatherCallback(int status, String message) {
            // On 0 or 13003 the gather flag and its stored key are dropped.
            if (status == 0 || 13003 == status) {
                gatherStarted = false;
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("is_gather_started");
                editor.apply();
            }
            Log.d("TraceManager", String.format("onStopGatherCallback, errorNo:%d, message:%s ", status, message));
        }

        @Override
        public void onStartTraceCallback(int status, String message) {
            // Gathering is started only from here, after a trace start reports 0 or 11004, so
            // startTrace is the single entry point for both.
            if (status == 0 || 11004 == status) {
                traceStarted = true;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("is_trace_started", true);
                editor.apply();
                // The receiver is registered before gathering is requested.
                registerScreenReceiver();
                traceClient.startGather(traceListener);
            }
            Log.d("TraceManager", String.format("onStartTraceCallback, errorNo:%d, message:%s ", status, message));
        }

        @Override
        public void onStopTraceCallback(int status, String message) {
            // Gather state is cleared along with trace state, since this class makes no separate
            // stop-gather call.
            if (status == 0 || 11004 == status) {
                traceStarted = false;
                gatherStarted = false;
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("is_trace_started");
                editor.remove("is_gather_started");
                editor.apply();
                unregisterScreenReceiver();
            }
            Log.d("TraceManager", String.format("onStopTraceCallback, errorNo:%d, message:%s ", status, message));
        }

        @Override
        public void onPushCallback(byte messageNo, PushMessage message) {

        }

    };

    /**
     * s becomes the Trace's second argument; the result arrives later in onStartTraceCallback.
     */
    public void startTrace(String s) {
        traceClient.startTrace(new Trace(serviceId,s), traceListener);
    }

    public void stopTrace(String s) {
        traceClient.stopTrace(new Trace(serviceId, s), traceListener);
    }
}
