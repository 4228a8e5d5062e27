/*
 * Reports whether a running process has exactly the given name.
 */
package com.beltetec.zhangxunbao.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether a package has a running process (used when a push notification is opened).
 */
public class AppUtils {

    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Can be null, in which case the answer is false.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // An exact match is required, so a secondary process whose name adds a colon
                // suffix does not count.
                if (process.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
