package com.beltetec.zhangxunbao.company.ui;

import android.content.Context;

/** The image view of one ExtendsNineGrid cell: the nine-grid library's cell view under the company name. */
public class CropImageView2 extends com.lzy.ninegrid.b {

    public CropImageView2(Context context) {
        super(context);
    }
}
