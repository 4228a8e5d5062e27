package com.beltetec.zhangxunbao.mvp.ui.widget.city;

import android.content.Context;

/**
 * Row dividers of the city picker: the support library's DividerItemDecoration (orientation 1 is
 * vertical).
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
