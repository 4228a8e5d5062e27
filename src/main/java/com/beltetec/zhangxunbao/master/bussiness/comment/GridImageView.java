package com.beltetec.zhangxunbao.master.bussiness.comment;

import android.content.Context;

/**
 * One picture cell of the engineer side's nine-grid: the nine-grid library's cell view.
 */
public class GridImageView extends com.lzy.ninegrid.b {

    public GridImageView(Context context) {
        super(context);
    }
}
