// Stand-in for blankj utilcode 1.x SnackbarUtils (not served in this API): a builder over the support
// design Snackbar. Durations are Snackbar's own (0 = LENGTH_LONG).
package com.blankj.utilcode.util;

import android.support.design.widget.Snackbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public final class SnackbarUtils {
    private final View view;
    private CharSequence message = "";
    private int messageColor;
    private boolean hasColor;
    private int duration = Snackbar.LENGTH_SHORT;
    private CharSequence actionText;
    private View.OnClickListener actionListener;

    private SnackbarUtils(View view) {
        this.view = view;
    }

    public static SnackbarUtils with(View view) {
        return new SnackbarUtils(view);
    }

    public SnackbarUtils setMessage(CharSequence msg) {
        message = msg == null ? "" : msg;
        return this;
    }

    public SnackbarUtils setMessageColor(int color) {
        messageColor = color;
        hasColor = true;
        return this;
    }

    public SnackbarUtils setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SnackbarUtils setAction(CharSequence text, View.OnClickListener listener) {
        actionText = text;
        actionListener = listener;
        return this;
    }

    public Snackbar show() {
        CharSequence text = message;
        if (hasColor) {
            SpannableString s = new SpannableString(message);
            s.setSpan(new ForegroundColorSpan(messageColor), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = s;
        }
        Snackbar bar = Snackbar.make(view, text, duration);
        if (actionText != null) bar.setAction(actionText, actionListener);
        bar.show();
        return bar;
    }
}
