// Stand-in for AutoLayout (hongyang, not served): AutoLinearLayout. Layouts here are written in dp, which Android
// already scales to the screen, so this is a plain LinearLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
