package com.beltetec.zhangxunbao.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.beltetec.zhangxunbao.company.ui.MyGridView;

/**
 * A grid that shows all its rows inside a scrolling parent: the merchant side's MyGridView under
 * the name the customer side's layouts use.
 */
public class GridViewForScrollView extends MyGridView {

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
