/*
 * Draws a one-line, ellipsized, white-text label button that reports its stored item text to a
 * listener as soon as a finger touches it. setItemText sets both the text shown and the value
 * passed to onItemSelected.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.beltetec.zhangxunbao.R;

public class LabelButton extends AppCompatButton {

    private ItemSelectedListener listener;
    private String itemText;
    private float density;

    public LabelButton(Context context) {
        this(context, null);
    }

    public LabelButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setMaxLines(1);
        // Long labels are cut to one line that ends in an ellipsis.
        setEllipsize(TextUtils.TruncateAt.END);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        this.setBackgroundResource(R.drawable.lable_bg_shape);
        this.setGravity(Gravity.CENTER);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.setTextColor(Color.WHITE);
        // The height is 30dp converted to pixels, for example 60 px at density 2.0; the width
        // follows the text.
        this.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                (int) (30 * density)));
        setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    // This fires on touch down, not on release, so a press that slides off the
                    // button still selects. itemText is null until setItemText is called.
                    listener.onItemSelected(itemText);
                }
                // Consuming the down event means the superclass never receives it; only the later
                // events of the gesture are passed on.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setItemText(String text) {
        itemText = text;
        setText(itemText);
    }

    public void setOnSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectedListener {
        void onItemSelected(String item);
    }
}
