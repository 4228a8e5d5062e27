/*
 * Provides a single-line, ellipsized tag button with white text, a shaped background and a fixed
 * 30dp height, laid out for a LinearLayout parent. Callers set the label with setItemText and
 * register a selection listener. The button reports its stored label as soon as a finger touches
 * it, not when the finger lifts.
 */
package com.beltetec.zhangxunbao.company.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltetec.zhangxunbao.R;

public class LabelButton extends AppCompatButton {
    private float density;
    private String itemText;
    private ItemSelectListener selectedListener;


    public interface ItemSelectListener {
        void onItemSelected(String text);
    }


    public LabelButton(Context context) {
        this(context, null);
    }

    public LabelButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(context);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    private void initStyle(Context context) {
        // Density turns the 30dp height into pixels. On a density-2.0 screen that is 30 * 2.0 = 60
        // px, and the int cast drops any fraction.
        density = context.getResources().getDisplayMetrics().density;
        setBackgroundResource(R.drawable.lable_bg_shape);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(0xffffffff);
        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (30 * density)));
        setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN is consumed and reported at once, so the superclass never sees the press
        // begin and does not treat the gesture as a normal press. Every other action falls through
        // to the default handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (selectedListener != null) {
                    // itemText stays null until setItemText is called. Text set only through
                    // setText is not what gets reported.
                    selectedListener.onItemSelected(itemText);
                }
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setItemText(String text) {
        this.itemText = text;
        setText(itemText);
    }


    public void setOnSelectedListener(ItemSelectListener listener) {
        this.selectedListener = listener;
    }
}
