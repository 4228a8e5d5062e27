/*
 * Lists nearby maintainers. For each MaintainerNearby, bindEngineer shows a star rating with a
 * numeric label, the name, the address, the order count, the avatar and a distance label whose
 * unit depends on the value.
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

public class EngineerAdapter extends BaseQuickAdapter<MaintainerNearby, MyViewHolder> {
    public EngineerAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindEngineer(MyViewHolder helper, MaintainerNearby maintainerNearby) {
        // star must parse as a float, or the bind throws NumberFormatException. The parsed value
        // feeds both the bar and the label with precision 1.
        float star = Float.parseFloat(maintainerNearby.star);
        MaterialRatingBar ratingBar = (MaterialRatingBar) helper.getView(R.id.rating_bar); // 星星控件
        ratingBar.setRating(star);
        helper.setText(R.id.tv_evaluation_star, StringUtils2.formatDouble(star,1) + "分");
        // order_count is concatenated as it is, e.g. 12 gives "累计12单".
        helper.setText(R.id.tv_enginner_name, maintainerNearby.user_name)
                .setText(R.id.tv_maintenance_experience, maintainerNearby.address)
                .setText(R.id.tv_accumulated_singular, "累计"+maintainerNearby.order_count+"单");
        // A blank avatar skips loading and leaves whatever image the view already holds.
        if (!StringUtils2.isBlank(maintainerNearby.avatar))
            helper.getImageLoader().loadImage(helper.getContext(),
                    GlideImageConfig.builder().cacheStrategy(3)
                            .url(maintainerNearby.avatar).imageView((ImageView) helper.getView(R.id.iv_enginner)).build());
        // 显示距离
        if (StringUtils2.isNotBlank(maintainerNearby.distance)){
            helper.setVisible(R.id.tv_distance,true);
            // distance is read as metres. Below 1000 it is cast to int, which truncates; e.g.
            // "850.7" shows "(距离850米)".
            if (Float.parseFloat(maintainerNearby.distance)<1000){
                helper.setText(R.id.tv_distance,"(距离"+(int)Float.parseFloat(maintainerNearby.distance)+"米)");
            }else{
                // At 1000 or more the value is divided by 1000 and formatted with precision 1
                // before "公里"; e.g. "2345" passes 2.345.
                helper.setText(R.id.tv_distance,"(距离"+ StringUtils2.formatDouble(Double.parseDouble(maintainerNearby.distance)/1000,1)+"公里)");
            }
        }else{
            helper.setVisible(R.id.tv_distance,false);
        }
    }

    @Override
    protected void convert(MyViewHolder helper, MaintainerNearby item) {
        bindEngineer(helper, item);
    }
}
