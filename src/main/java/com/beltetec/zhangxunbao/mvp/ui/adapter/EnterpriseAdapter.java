/*
 * Binds a MaintainerNearby as an enterprise row showing rating, company name, district plus
 * address, and avatar. It extends the raw BaseQuickAdapter, so convert receives a plain
 * BaseViewHolder and an Object and casts both before delegating to bindEnterprise.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.MyViewHolder;
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerNearby;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EnterpriseAdapter extends BaseQuickAdapter {
    protected void bindEnterprise(MyViewHolder helper, MaintainerNearby maintainerNearby) {
        float star = Float.parseFloat(maintainerNearby.star);
        MaterialRatingBar ratingBar = (MaterialRatingBar) helper.getView(R.id.rating_bar); // 星星控件
        ratingBar.setRating(star);
        // The rating label here uses precision 2, where the other adapters use 1.
        helper.setText(R.id.tv_evaluation_star, StringUtils2.formatDouble(star,2) + "分");
        helper.setText(R.id.tv_maintenance_nickname_name, maintainerNearby.company_name)
            .setText(R.id.tv_maintenance_user_address, maintainerNearby.qu_address+" "+maintainerNearby.address);
        if (!StringUtils2.isBlank(maintainerNearby.avatar))
            helper.getImageLoader().loadImage(helper.getContext(),
                    GlideImageConfig.builder().cacheStrategy(3)
                            .url(maintainerNearby.avatar).imageView((ImageView) helper.getView(R.id.iv_avatar)).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // A holder that is not a MyViewHolder, or an item that is not a MaintainerNearby, throws
        // ClassCastException.
        bindEnterprise((MyViewHolder) helper, (MaintainerNearby) item);
    }

    /**
     * Passes 0 as the layout id and supplies no data list. Because the constructor is protected,
     * only subclasses or classes in this package can create one.
     */
    protected EnterpriseAdapter() {
        super(0);
    }
}
