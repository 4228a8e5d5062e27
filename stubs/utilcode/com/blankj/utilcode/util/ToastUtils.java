// Stand-in for blankj utilcode 1.x ToastUtils (not served in this API): one toast at a time; the *Safe
// variants post to the main thread so they may be called from any thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showShortSafe(final CharSequence text) {
        MAIN.post(() -> show(text, Toast.LENGTH_SHORT));
    }

    public static void showLongSafe(final CharSequence text) {
        MAIN.post(() -> show(text, Toast.LENGTH_LONG));
    }

    private static void show(CharSequence text, int duration) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(Utils.getApp(), text, duration);
        toast.show();
    }
}
