package com.beltetec.zhangxunbao.master.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The unread-count badge of the engineer side's screens: the merchant side's badge view.
 */
public class QQBezierView extends com.beltetec.zhangxunbao.company.ui.QQBezierView {

    public QQBezierView(Context context) {
        super(context);
    }

    public QQBezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
