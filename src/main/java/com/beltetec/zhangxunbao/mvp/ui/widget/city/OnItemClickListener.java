package com.beltetec.zhangxunbao.mvp.ui.widget.city;

import android.view.View;
import android.view.ViewGroup;

/**
 * Taps on a CommonAdapter row: the row's data and its position in the adapter.
 */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, Object o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object o, int position);
}
