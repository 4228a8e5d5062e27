// Stand-in for AutoLayout (hongyang, not served): AutoFrameLayout. Layouts here are written in dp, which Android
// already scales to the screen, so this is a plain FrameLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {
    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
