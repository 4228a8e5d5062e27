// Stand-in for AutoLayout (hongyang, not served): AutoRelativeLayout. Layouts here are written in dp, which Android
// already scales to the screen, so this is a plain RelativeLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
