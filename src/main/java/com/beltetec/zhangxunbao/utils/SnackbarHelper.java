/*
 * Shows a snackbar on the given view with orange message text. showNetworkSnackbar adds a "网络设置"
 * action that starts the system Settings screen through Settings.ACTION_SETTINGS. showSnackbar
 * shows a caller-supplied message with no action.
 */
package com.beltetec.zhangxunbao.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.blankj.utilcode.util.SnackbarUtils;
import com.beltetec.zhangxunbao.R;

public class SnackbarHelper {
    public static void showNetworkSnackbar(final Context context, View view) {
        SnackbarUtils.with(view)
                .setMessage("请检查是否打开网络...")
                .setMessageColor(com.jess.arms.d.f.b(context, R.color.orange))
                .setDuration(0)
                .setAction("网络设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_SETTINGS opens the top-level system settings screen, not a
                        // network-specific page.
                        com.jess.arms.d.f.a(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .show();
    }
    public static void showSnackbar(final Context context, View view,String message) {
        SnackbarUtils.with(view)
                .setMessage(message)
                .setMessageColor(com.jess.arms.d.f.b(context, R.color.orange))
                .setDuration(0)
                .show();
    }

}
