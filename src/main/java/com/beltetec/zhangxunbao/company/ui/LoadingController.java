/*
 * Wraps one dialog that either shows a progress indicator with a message or briefly shows a
 * message that closes by itself. LoadingController only forwards calls to its inner LoadingDialog,
 * which uses a progress view as its whole content and sizes its window to half the screen width,
 * centered. Both show methods return early while the dialog is visible, so a request made during
 * loading is dropped until hide is called. A Handler dismisses the dialog 1500 ms after
 * showMessage.
 */
package com.beltetec.zhangxunbao.company.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.beltetec.zhangxunbao.R;

public class LoadingController {
    private LoadingDialog dialog;


    public LoadingController(Context context) {
        dialog = new LoadingDialog(context);
    }

    public void showProgress(String msg) {
        dialog.showProgress(msg);
    }


    /**
     * Returns true in either mode, because both modes use the same dialog.
     */
    public boolean isLoading() {
        return dialog.isShowing();
    }

    public void hide() {
        dialog.dismissLoading();
    }

    public void showMessage(String msg) {
        dialog.showMessage(msg);
    }

    public class LoadingDialog extends Dialog {
        private com.bigkoo.svprogresshud.view.a_2 progressView;
        private Context context;
        /**
         * Any message delivered here dismisses the dialog, and startDismissTimer is the only code
         * that posts to this handler.
         */
        private Handler dismissHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dismissLoading();
            }
        };


        public LoadingDialog(@NonNull Context context) {
            this(context, R.style.Dialog);
        }

        public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
            this.context = context;
            progressView = new com.bigkoo.svprogresshud.view.a_2(context);
            setContentView(progressView);
        }

        private void startDismissTimer() {
            // Pending messages are cleared first, so a repeated call restarts the 1500 ms
            // countdown instead of queuing a second dismissal.
            dismissHandler.removeCallbacksAndMessages(null);
            dismissHandler.sendEmptyMessageDelayed(0, 1500);
        }


        public void dismissLoading() {
            if (progressView != null) {
                progressView.b();
            }
            dismiss();
        }

        public void showProgress(String msg) {
            if (isShowing()) {
                return;
            }
            // A timer left over from an earlier showMessage is cancelled here so that it cannot
            // close this progress display.
            dismissHandler.removeCallbacksAndMessages(null);
            this.show();
            progressView.a(msg);
        }

        public void showMessage(String msg) {
            if (isShowing()) {
                return;
            }
            this.show();
            progressView.b(msg);
            startDismissTimer();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // The window is half the screen width in pixels, so a 1080 px wide screen gives 540.
            // The height wraps the content, and the window is centered.
            int width = (int) (displayMetrics.widthPixels * 0.5);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = width;
            attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            getWindow().setAttributes(attributes);
        }

    }
}
