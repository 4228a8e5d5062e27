/*
 * Adapter view holder that scales its item view with AutoUtils and, on construction, takes an
 * image loader and a manager from the component held by the application object, so adapters can
 * reach them through each holder.
 */
package com.beltetec.zhangxunbao.mvp.common;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.a.a.a_2;
import com.jess.arms.b.c;
import com.jess.arms.base.b;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

public class MyViewHolder extends BaseViewHolder {

    private a_2 appComponent;
    private ImageLoader imageLoader;
    private c appManager;

    public MyViewHolder(View itemView) {
        super(itemView);
        AutoUtils.autoSize(itemView);
        // The application context must be an instance of b, or this cast throws
        // ClassCastException.
        appComponent = ((b) itemView.getContext().getApplicationContext()).a();
        imageLoader = appComponent.e();
        appManager = appComponent.h();
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Delegates to appManager.a() on every call instead of keeping the result.
     */
    public Activity getActivity() {
        return appManager.a();
    }
}
