package com.beltetec.zhangxunbao.utils;

import android.view.View;

/**
 * Small click feedback for buttons: the view shrinks a little and springs back.
 */
public class ViewAnimHelper {
    private static ViewAnimHelper instance;

    private ViewAnimHelper() {
    }

    public static void init() {
        instance = new ViewAnimHelper();
    }

    public static ViewAnimHelper getInstance() {
        return instance;
    }

    public void startAnimation(final View view) {
        view.animate().cancel();
        view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100).start())
                .start();
    }
}
