/*
 * Wraps a Dialog, half the screen width, that hosts a progress view and shows either a status
 * message or a success message. A status message stays until it is hidden, for example by
 * dismiss2. A success message hides itself after 1.5 seconds through a Handler message. Each show
 * call does nothing while the dialog is already showing.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.beltetec.zhangxunbao.R;

public class ProgressHud {
    private ProgressDialog dialog;

    public ProgressHud(Context context) {
        dialog = new ProgressDialog(context);
    }

    public class ProgressDialog extends Dialog {

        private com.bigkoo.svprogresshud.view.a_2 progressView;
        private Context context;

        public ProgressDialog(@NonNull Context context) {
            this(context, R.style.Dialog);
        }

        public ProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
            this.context = context;

            progressView = new com.bigkoo.svprogresshud.view.a_2(context);
            setContentView(progressView);
        }

        private void scheduleDismiss() {
            // Clearing pending messages first makes a repeat call restart the 1500 ms delay
            // instead of queuing several hides.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, 1500);
        }

        /**
         * The Handler is bound to the constructing thread's Looper, and any message it receives
         * hides the dialog.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                hideProgress();
            }
        };

        public void hideProgress() {
            // Removing pending messages stops a delayed hide from firing again after a manual
            // hide.
            handler.removeCallbacksAndMessages(null);
            progressView.b();
            dismiss();
        }

        public void showWithStatus(String msg) {
            // The call is ignored while the dialog is showing, so a new message cannot replace one
            // already on screen.
            if (!isShowing()) {
                show();
                progressView.a(msg);
            }
        }

        public void showSuccess(String msg) {
            if (!isShowing()) {
                show();
                progressView.b(msg);

                scheduleDismiss();
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The width is half the display width in pixels, so a 1080 px display gives a 540 px
            // wide dialog; the height wraps the content.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int width = (int) (dm.widthPixels * 0.5);
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.width = width;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            this.getWindow().setAttributes(params);
        }
    }

    public void showWithStatus(String msg) {
        dialog.showWithStatus(msg);
    }

    public boolean isShowing2() {
        return dialog.isShowing();
    }

    public void dismiss2() {
        dialog.hideProgress();
    }

    public void showSuccess(String msg) {
        dialog.showSuccess(msg);
    }
}
