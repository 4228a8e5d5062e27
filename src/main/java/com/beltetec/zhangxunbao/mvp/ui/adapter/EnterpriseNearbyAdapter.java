/*
 * Lists nearby enterprises from MaintainerNearby items. bindEnterpriseNearby, called only from
 * convert, fills the rating, company name, district and street address, order count, a distance
 * label and the avatar.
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
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerNearby;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EnterpriseNearbyAdapter extends BaseQuickAdapter<MaintainerNearby, MyViewHolder> {
    public EnterpriseNearbyAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindEnterpriseNearby(MyViewHolder helper, MaintainerNearby maintainerNearby) {
        // star must parse as a float, otherwise NumberFormatException stops the bind.
        float star = Float.parseFloat(maintainerNearby.star);
        MaterialRatingBar ratingBar = (MaterialRatingBar) helper.getView(R.id.rating_bar); // 星星控件
        ratingBar.setRating(star);
        helper.setText(R.id.tv_evaluation_star, StringUtils2.formatDouble(star,1) + "分");
        // qu_address and address are joined with a single space.
        helper.setText(R.id.tv_maintenance_nickname_name, maintainerNearby.company_name)
            .setText(R.id.tv_maintenance_user_address, maintainerNearby.qu_address+" "+maintainerNearby.address)
            .setText(R.id.tv_accumulated_singular, "累计"+maintainerNearby.order_count+"单");
        // Same 1000-metre threshold as EngineerAdapter. The text has no parentheses and uses 2 as
        // the kilometre precision argument. A blank distance clears tv_distance.
        if (StringUtils2.isNotBlank(maintainerNearby.distance)){
            // For example, "640.9" is under 1000 and becomes "距离640米" after the int cast truncates
            // it.
            if (Float.parseFloat(maintainerNearby.distance)<1000){
                helper.setText(R.id.tv_distance,"距离"+(int)Float.parseFloat(maintainerNearby.distance)+"米");
            }else{
                // For example, "15300" divides to 15.3 and is formatted with precision 2 before
                // "公里".
                helper.setText(R.id.tv_distance,"距离"+ StringUtils2.formatDouble(Double.parseDouble(maintainerNearby.distance)/1000,2)+"公里");
            }
        } else {
            helper.setText(R.id.tv_distance, "");
        }
        // A blank avatar skips the load, and no placeholder is set.
        if (!StringUtils2.isBlank(maintainerNearby.avatar))
            helper.getImageLoader().loadImage(helper.getContext(),
                    GlideImageConfig.builder().cacheStrategy(3)
                            .url(maintainerNearby.avatar).imageView((ImageView) helper.getView(R.id.iv_avatar)).build());
    }

    @Override
    protected void convert(MyViewHolder helper, MaintainerNearby item) {
        bindEnterpriseNearby(helper, item);
    }
}
