// Stand-in for xiasuhuei321 LoadingDialog under its obfuscated name `b` (not served). a(String) =
// setLoadingText, b(String) = setSuccessText, c(String) = setFailedText, a(long) = setShowTime (how
// long, in ms, the success/failure text stays before closing), a() = show, c() = loadSuccess,
// d() = loadFailed, b() = close. A dialog built in code; calls from any thread run on the main thread.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class b {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable closer = this::b;
    private final Context context;
    private Dialog dialog;
    private ProgressBar progress;
    private TextView text;
    private String loadingText = "加载中...", successText = "加载成功", failedText = "加载失败";
    private long showTime = 1000;

    public b(Context context) {
        this.context = context;
    }

    public b a(String loadingText) {
        this.loadingText = loadingText;
        return this;
    }

    public b b(String successText) {
        this.successText = successText;
        return this;
    }

    public b c(String failedText) {
        this.failedText = failedText;
        return this;
    }

    public b a(long showTime) {
        this.showTime = showTime;
        return this;
    }

    public void a() {
        run(() -> {
            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
            main.removeCallbacks(closer);
            if (dialog == null) build();
            progress.setVisibility(ProgressBar.VISIBLE);
            text.setText(loadingText);
            dialog.show();
        });
    }

    public void c() {
        finish(successText);
    }

    public void d() {
        finish(failedText);
    }

    public void b() {
        run(() -> {
            main.removeCallbacks(closer);
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });
    }

    private void finish(final String message) {
        run(() -> {
            if (dialog == null || !dialog.isShowing()) return;
            // Success and failure only hide the spinner and swap the text here. The library's
            // dialog plays an animated tick or cross in place of the spinner.
            progress.setVisibility(ProgressBar.GONE);
            text.setText(message);
            main.removeCallbacks(closer);
            main.postDelayed(closer, showTime);
        });
    }

    private void build() {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        box.addView(progress);
        box.addView(text);
        dialog.setContentView(box);
    }

    private void run(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else main.post(r);
    }
}
