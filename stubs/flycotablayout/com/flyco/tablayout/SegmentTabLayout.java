// Stand-in for FlycoTabLayout (not served): SegmentTabLayout, a row of text segments; a tap selects a segment and
// tells the listener (onTabSelect, or onTabReselect for the current one); setCurrentTab only moves the selection.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.a.a_2;

public class SegmentTabLayout extends LinearLayout {
    /**
     * One fixed colour serves the frame, the selected fill and the text here, whereas the real
     * SegmentTabLayout reads its colours from its tl_ XML attributes, which this stub ignores.
     */
    private static final int COLOR = 0xFF222831;
    private a_2 listener;
    private int current;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(2, COLOR);
        setBackground(frame);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                if (position == current) {
                    if (listener != null) listener.b(position);
                } else {
                    setCurrentTab(position);
                    if (listener != null) listener.a(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(Math.min(current, Math.max(0, titles.length - 1)));
    }

    public void setOnTabSelectListener(a_2 listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setBackgroundColor(i == position ? COLOR : 0);
            tab.setTextColor(i == position ? 0xFFFFFFFF : COLOR);
        }
    }
}
