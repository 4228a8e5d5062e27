// Stand-in for MVPArms (not served): UiUtils under its obfuscated name f (ArmsUtils extends it).
// Snackbar text and startActivity go to the AppManager as "appmanager_message" events.
package com.jess.arms.d;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.simple.eventbus.EventBus;

public class f {
    protected f() {
    }

    // snackbarText
    public static void a(String text) {
        Message message = new Message();
        message.what = 1;
        message.obj = text;
        message.arg1 = 0;
        EventBus.getDefault().post(message, "appmanager_message");
    }

    // startActivity
    public static void a(Intent intent) {
        Message message = new Message();
        message.what = 0;
        message.obj = intent;
        EventBus.getDefault().post(message, "appmanager_message");
    }

    // configRecyclerView
    public static void a(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    // getColor
    public static int b(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    // inflate
    public static View a(Context context, int layoutId) {
        return View.inflate(context, layoutId, null);
    }

    // dip2px
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // getScreenWidth
    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
