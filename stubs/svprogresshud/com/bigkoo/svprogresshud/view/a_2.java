// Stand-in for SVProgressHUD's SVProgressDefaultView under its obfuscated name `a` (not served): a view
// built in code with a spinner and a message. a(String) = showWithStatus (spinner + text),
// b(String) = showSuccessWithStatus (a check mark + text), b() = dismiss (stops the spinner).
package com.bigkoo.svprogresshud.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class a_2 extends LinearLayout {
    private final ProgressBar spinner;
    private final TextView mark;
    private final TextView message;

    public a_2(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(0xCC000000);
        spinner = new ProgressBar(context);
        mark = new TextView(context);
        mark.setText("\u2713");
        mark.setTextSize(32);
        mark.setTextColor(0xFFFFFFFF);
        message = new TextView(context);
        message.setTextColor(0xFFFFFFFF);
        message.setGravity(Gravity.CENTER);
        addView(spinner);
        addView(mark);
        addView(message);
        b();
    }

    public void a(String status) {
        spinner.setVisibility(VISIBLE);
        mark.setVisibility(GONE);
        setMessage(status);
    }

    public void b(String status) {
        spinner.setVisibility(GONE);
        mark.setVisibility(VISIBLE);
        setMessage(status);
    }

    public void b() {
        spinner.setVisibility(GONE);
        mark.setVisibility(GONE);
        setMessage(null);
    }

    private void setMessage(String status) {
        message.setText(status);
        message.setVisibility(status == null || status.isEmpty() ? GONE : VISIBLE);
    }
}
