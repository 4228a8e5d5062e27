// Stand-in for Android-PickerView (not served): BasePickerView, a dialog holding a title bar (cancel, title, submit)
// or the caller's custom layout (handed to its CustomListener), above a row of wheels (NumberPickers). Submit hands
// the wheels' values to the select listener (k, returnData) and dismisses.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout root, wheels;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);
        // Here the custom layout sits above a separate wheel row, unlike the library, where it
        // replaces the whole picker layout and must hold the wheels.
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
            root.addView(custom);
            if (options.customListener != null) options.customListener.a(custom);
        } else {
            LinearLayout bar = new LinearLayout(options.context);
            bar.setBackgroundColor(options.titleBgColor);
            bar.addView(button(options.cancelText, v -> f()));
            TextView title = new TextView(options.context);
            title.setText(options.title);
            title.setTextColor(options.titleColor);
            title.setGravity(Gravity.CENTER);
            bar.addView(title, new LinearLayout.LayoutParams(0, -1, 1));
            bar.addView(button(options.submitText, v -> {
                k();
                f();
            }));
            root.addView(bar);
        }
        wheels = new LinearLayout(options.context);
        root.addView(wheels);
        // Always a Dialog, unlike the library, which shows a non-dialog picker by adding it to the
        // activity's decor view with a slide-in.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(options.context);
        button.setText(text);
        button.setTextColor(options.buttonColor);
        button.setBackgroundColor(0);
        button.setOnClickListener(listener);
        return button;
    }

    protected NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(options.context);
        wheel.setWrapSelectorWheel(false);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSize,
                options.context.getResources().getDisplayMetrics()));
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        return wheel;
    }

    public abstract void k();   // returnData

    public void d() {           // show
        dialog.show();
    }

    public void f() {           // dismiss
        dialog.dismiss();
    }
}
