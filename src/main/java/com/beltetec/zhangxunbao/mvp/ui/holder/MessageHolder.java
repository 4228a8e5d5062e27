/*
 * Row holder for a message list. When it is created, it runs AutoUtils.autoSize on the row and
 * builds badgeView against tv_message_content with end-top gravity. It also keeps the image loader
 * taken from appComponent, so binding code can reach it through getImageLoader.
 */
package com.beltetec.zhangxunbao.mvp.ui.holder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.a.a.a_2;
import com.jess.arms.base.b;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;
import com.beltetec.zhangxunbao.R;

import q.rorbin.badgeview.e;

public class MessageHolder extends BaseViewHolder {
    private a_2 appComponent;
    private ImageLoader imageLoader;
    public q.rorbin.badgeview.a_2 badgeView;

    public MessageHolder(View itemView) {
        super(itemView);
        AutoUtils.autoSize(itemView);
        // The application object must be an instance of b, or this cast throws ClassCastException
        // as soon as a holder is created.
        appComponent = ((b) itemView.getContext().getApplicationContext()).a();
        imageLoader = appComponent.e();
        // Built once per holder in the constructor, so a recycled row keeps the same badgeView
        // instead of building a new one each time it is bound.
        badgeView = new e(appComponent.h().a())
                .a(getView(R.id.tv_message_content))
                .b(Gravity.END | Gravity.TOP)
                .a(8f, true)
                .a(Color.WHITE, 1f, true)
                .a("新")
                .b(2f, true)
                .a(true);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
