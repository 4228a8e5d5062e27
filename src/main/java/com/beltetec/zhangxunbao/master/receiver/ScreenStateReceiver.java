package com.beltetec.zhangxunbao.master.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

/**
 * Keeps the trace gathering alive while the screen is off: the wake lock is held from SCREEN_OFF
 * until the screen comes on or the user unlocks. GPS status broadcasts of the trace service are
 * only logged.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    private final PowerManager.WakeLock wakeLock;

    public ScreenStateReceiver(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        } else if ("com.baidu.trace.action.GPS_STATUS".equals(action)) {
            Log.d("ScreenStateReceiver", "GPS status: " + intent.getExtras());
        }
    }
}
