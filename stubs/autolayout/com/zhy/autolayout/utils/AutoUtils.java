// Stand-in for AutoLayout (hongyang, not served): AutoUtils. AutoLayout rescales px sizes from a design screen to the
// device; the layouts here are in dp, which Android already scales, so a view keeps the sizes it was given.
package com.zhy.autolayout.utils;

import android.view.View;

public final class AutoUtils {
    private AutoUtils() {
    }

    public static void autoSize(View view) {
    }
}
