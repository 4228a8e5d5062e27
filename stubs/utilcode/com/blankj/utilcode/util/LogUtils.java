// Stand-in for blankj utilcode 1.x LogUtils (not served in this API): android.util.Log with a global
// switch set through Builder; the default tag is the caller's simple class name.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private static boolean logSwitch = true;

    private LogUtils() {
    }

    public static class Builder {
        public Builder setLogSwitch(boolean on) {
            logSwitch = on;
            return this;
        }
    }

    public static void d(Object contents) {
        log(Log.DEBUG, null, contents);
    }

    public static void d(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void e(Object contents) {
        log(Log.ERROR, null, contents);
    }

    public static void e(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    public static void i(Object contents) {
        log(Log.INFO, null, contents);
    }

    private static void log(int priority, String tag, Object... contents) {
        if (!logSwitch) return;
        if (tag == null) {
            String cls = new Throwable().getStackTrace()[2].getClassName();
            tag = cls.substring(cls.lastIndexOf('.') + 1);
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) sb.append(sb.length() == 0 ? "" : " ").append(o);
        Log.println(priority, tag, sb.toString());
    }
}
