// Stand-in for mylhyl CircleDialog (not served): Builder under its real and its obfuscated member
// names (a(String)=setTitle, b(String)=setText, a(String, l)=setPositive, b(String, l)=setNegative,
// a(int)=setTitleColor, a(String[], l)=setItems, a(ConfigDialog)=configDialog,
// a(ConfigButton)=configNegative, a()=show). Shows a framework AlertDialog and calls the listeners.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

public final class CircleDialog {
    private CircleDialog() {
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final DialogParams dialogParams = new DialogParams();
        private final ButtonParams negativeParams = new ButtonParams();
        private String title, text, positive, negative;
        private Integer titleColor;
        private String[] items;
        private AdapterView.OnItemClickListener itemListener;
        private View.OnClickListener positiveListener, negativeListener;
        private boolean cancelable = true;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder a(String title) {
            return setTitle(title);
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder b(String text) {
            return setText(text);
        }

        public Builder setPositive(String label, View.OnClickListener listener) {
            positive = label;
            positiveListener = listener;
            return this;
        }

        public Builder a(String label, View.OnClickListener listener) {
            return setPositive(label, listener);
        }

        public Builder setNegative(String label, View.OnClickListener listener) {
            negative = label;
            negativeListener = listener;
            return this;
        }

        public Builder b(String label, View.OnClickListener listener) {
            return setNegative(label, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder a(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder a(String[] items, AdapterView.OnItemClickListener listener) {
            this.items = items;
            itemListener = listener;
            return this;
        }

        /**
         * The callback edits a DialogParams that build never reads, so dialog-level settings have
         * no effect here, whereas the library applies them to the dialog it shows.
         */
        public Builder a(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder a(ConfigButton config) {
            config.onConfig(negativeParams);
            return this;
        }

        public void show() {
            if (Looper.myLooper() == Looper.getMainLooper()) build();
            else new Handler(Looper.getMainLooper()).post(this::build);
        }

        public void a() {
            show();
        }

        /**
         * Shows a framework AlertDialog, whereas the real CircleDialog shows its own styled dialog
         * through a DialogFragment.
         */
        private void build() {
            if (activity == null || activity.isFinishing()) return;
            AlertDialog.Builder b = new AlertDialog.Builder(activity).setCancelable(cancelable);
            if (title != null) {
                TextView t = new TextView(activity);
                int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
                t.setPadding(pad, pad, pad, pad / 2);
                t.setGravity(Gravity.CENTER);
                t.setTextSize(18);
                t.setText(title);
                if (titleColor != null) t.setTextColor(titleColor);
                b.setCustomTitle(t);
            }
            if (text != null) b.setMessage(text);
            if (items != null) b.setItems(items, (d, which) -> {
                if (itemListener == null) return;
                ListView lv = ((AlertDialog) d).getListView();
                itemListener.onItemClick(lv, lv.getChildAt(which - lv.getFirstVisiblePosition()), which, which);
            });
            if (positive != null) b.setPositiveButton(positive, relay(positiveListener));
            if (negative != null) b.setNegativeButton(negative, relay(negativeListener));
            AlertDialog dialog = b.show();
            // Only the negative button's text colour is taken from the button settings, whereas
            // the library applies the rest of its ButtonParams as well.
            if (negative != null && negativeParams.b != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeParams.b);
        }

        private static DialogInterface.OnClickListener relay(final View.OnClickListener l) {
            return (d, which) -> {
                if (l != null) l.onClick(((AlertDialog) d).getButton(which));
            };
        }
    }
}
