/*
 * Builds and shows the app's MaterialDialogs through the one instance that init creates. Each show
 * method returns the shown dialog so callers can dismiss it later, and dismissDialog accepts null
 * or an already closed dialog.
 */
package com.beltetec.zhangxunbao.utils;

import android.app.Dialog;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The app's dialogs: loading, confirm, two-way choice and the points hint. init() runs once at
 * application start; getInstance() afterwards.
 */
public class DialogUtils {
    /**
     * Null until init runs; getInstance returns it as it is.
     */
    private static DialogUtils instance;

    public interface ConfirmCallback {
        void onConfirm();
    }

    public interface OnChooseListener {
        void onFirstChoose();

        void onSecondChoose();
    }

    private DialogUtils() {
    }

    public static void init() {
        // A second call replaces the instance; it holds no state, so nothing is lost.
        instance = new DialogUtils();
    }

    public static DialogUtils getInstance() {
        return instance;
    }

    public MaterialDialog showLoadingDialog(Context context, String message, boolean cancelable) {
        // Indeterminate progress (max 0); cancelable decides whether back or an outside tap closes
        // it.
        return new MaterialDialog.Builder(context)
                .content(message)
                .progress(true, 0)
                .cancelable(cancelable)
                .show();
    }

    public MaterialDialog showConfirmDialog(Context context, String title, String content, String positiveText,
                                            final ConfirmCallback callback) {
        // Only the positive button calls the callback; the cancel button just closes the dialog.
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText("取消")
                .onPositive((dialog, which) -> callback.onConfirm())
                .show();
    }

    public MaterialDialog showChooseDialog(Context context, String first, String second, final OnChooseListener listener) {
        return new MaterialDialog.Builder(context)
                .items(first, second)
                .itemsCallback((dialog, itemView, position, text) -> {
                    // Index 0 is the first choice; any other index is the second.
                    if (position == 0) {
                        listener.onFirstChoose();
                    } else {
                        listener.onSecondChoose();
                    }
                })
                .show();
    }

    public MaterialDialog showJifenHintDialog(Context context) {
        // Static text with a single button and no callback.
        return new MaterialDialog.Builder(context)
                .title("积分说明")
                .content("100积分可抵扣1元，每笔订单最多可抵扣订单金额的10%。")
                .positiveText("知道了")
                .show();
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
