/*
 * Binds each ServiceType to a row: its cat_img is loaded into iv_service_type, with a small
 * placeholder drawable, and its cat_name becomes the label.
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
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceType;

import java.util.List;

public class ServiceTypeRecyclerViewAdapter extends BaseQuickAdapter<ServiceType, MyViewHolder> {
    public ServiceTypeRecyclerViewAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindType(MyViewHolder myViewHolder, ServiceType serviceType) {

        // A load starts for every row whatever cat_img holds, and the placeholder fills the image
        // view until that load completes.
        myViewHolder.getImageLoader().loadImage(myViewHolder.getContext(), GlideImageConfig
                .builder()
                .cacheStrategy(3)
                .url(serviceType.cat_img)
                .placeholder(R.drawable.placeholder_avatar_small)
                .imageView((ImageView) myViewHolder.getView(R.id.iv_service_type))
                .build());

        myViewHolder.setText(R.id.tv_service_type, serviceType.cat_name);
    }

    /**
     * The base adapter calls this for each bound row, and all the work happens in bindType.
     */
    @Override
    protected void convert(MyViewHolder helper, ServiceType item) {

        bindType(helper, item);
    }
}
