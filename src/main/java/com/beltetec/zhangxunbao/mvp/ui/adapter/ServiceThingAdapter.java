/*
 * Binds each ServiceThing to a row that shows its cat_name and, when one is set, its cat_img
 * picture, with a small placeholder drawable as the fallback.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.MyViewHolder;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceThing;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import java.util.List;

public class ServiceThingAdapter extends BaseQuickAdapter<ServiceThing, MyViewHolder> {

    /**
     * The list is raw-typed, so its elements must be ServiceThing or binding a row throws
     * ClassCastException.
     */
    public ServiceThingAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Both branches set the image view, so a recycled row never keeps the previous row's picture.
     */
    protected void bindThing(MyViewHolder myViewHolder, ServiceThing serviceThing) {
        myViewHolder.setText(R.id.tv_service_thing, serviceThing.cat_name);
        // A blank cat_img starts no load, so the placeholder is set directly on the row.
        // errorPic is shown only when a started load fails.
        if (StringUtils2.isNotBlank(serviceThing.cat_img)) {
            myViewHolder.getImageLoader().loadImage(myViewHolder.getContext(), GlideImageConfig
                    .builder()
                    .cacheStrategy(3)
                    .url(serviceThing.cat_img)
                    .errorPic(R.drawable.placeholder_avatar_small)
                    .imageView((ImageView) myViewHolder.getView(R.id.iv_service_thing))
                    .build());
        } else {
            ((ImageView) myViewHolder.getView(R.id.iv_service_thing)).setImageResource(R.drawable.placeholder_avatar_small);
        }

    }

    /**
     * The base adapter calls this for each bound row, and it delegates to bindThing.
     */
    @Override
    protected void convert(MyViewHolder helper, ServiceThing item) {
        bindThing(helper, item);
    }
}
