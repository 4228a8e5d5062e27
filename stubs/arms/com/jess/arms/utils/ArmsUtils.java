// Stand-in for MVPArms (not served): ArmsUtils, the real names of the obfuscated UiUtils
// com.jess.arms.d.f that it extends.
package com.jess.arms.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class ArmsUtils extends com.jess.arms.d.f {
    private ArmsUtils() {
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        a(recyclerView, layoutManager);
    }

    public static int getColor(Context context, int colorId) {
        return b(context, colorId);
    }

    public static void snackbarText(String text) {
        a(text);
    }
}
