// Stand-in for MVPArms (not served): AutoToolbar, the layouts' toolbar (a support Toolbar; the
// AutoLayout screen scaling is left out).
package com.jess.arms.widget.autolayout;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class AutoToolbar extends Toolbar {
    public AutoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
