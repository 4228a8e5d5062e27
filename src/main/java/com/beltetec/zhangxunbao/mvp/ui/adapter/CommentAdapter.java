/*
 * Renders comments on an enterprise, each row showing avatar, star score, user name, time, text,
 * an optional picture grid and optional replies from a service worker and from the enterprise.
 * convert delegates to bindComment. bindComment gives every view a value or a visibility on both
 * branches of each check, so a recycled row never keeps the previous comment's avatar, pictures or
 * replies.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.lzy.ninegrid.ImageInfo;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.MyViewHolder;
import com.beltetec.zhangxunbao.mvp.model.entity.EnterPriseMessage;
import com.beltetec.zhangxunbao.mvp.ui.widget.ExtendsNineGrid;
import com.beltetec.zhangxunbao.mvp.ui.widget.NewNineGridClick;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CommentAdapter extends BaseQuickAdapter<EnterPriseMessage.ArrayBean.CommentListBean, MyViewHolder> {
    public CommentAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindComment(MyViewHolder helper, EnterPriseMessage.ArrayBean.CommentListBean commentListBean) {
        // A blank avatar skips the load and clears the image view.
        if (StringUtils2.isNotBlank(commentListBean.avatar)) {
            helper.getImageLoader().loadImage(helper.getContext(),
                    GlideImageConfig.builder().cacheStrategy(3)
                            .url(commentListBean.avatar).imageView((ImageView) helper.getView(R.id.iv_avatar)).build());
        } else {
            ((ImageView) helper.getView(R.id.iv_avatar)).setImageDrawable(null);
        }
        // score must be a numeric string, or Float.parseFloat throws NumberFormatException and the
        // row fails to bind. The same float drives both the rating bar and the text label.
        float star = Float.parseFloat(commentListBean.score);
        MaterialRatingBar ratingBar = (MaterialRatingBar) helper.getView(R.id.rating_bar); // 星星控件
        ratingBar.setRating(star);
        // setText returns the holder, so the four texts chain. The score label passes the parsed
        // float to formatDouble with precision 1 and appends "分"; e.g. a score of "4.5" feeds 4.5.
        helper.setText(R.id.tv_nick_name, commentListBean.user_name)
                .setText(R.id.tv_evaluation_time, commentListBean.add_time)
                .setText(R.id.tv_evaluation_content, commentListBean.content)
                .setText(R.id.tv_evaluation_star, StringUtils2.formatDouble(star,1) + "分");

        ExtendsNineGrid nineGridView = (ExtendsNineGrid) helper.getView(R.id.ngv_picture); // 图片
        // A null or empty photo list hides the grid with GONE, so it takes no space in the row.
        if (commentListBean.photo_list != null && commentListBean.photo_list.size() != 0) {
            nineGridView.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfos = new ArrayList<>();
            // Each photo yields one ImageInfo whose two fields both receive the same img_original
            // URL.
            for (int i = 0; i < commentListBean.photo_list.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.b(commentListBean.photo_list.get(i).img_original);
                imageInfo.a(commentListBean.photo_list.get(i).img_original);
                imageInfos.add(imageInfo);
            }
            // A new NewNineGridClick adapter is built on every bind, so the grid shows this
            // comment's photos rather than those of a recycled row.
            NewNineGridClick adapter = new NewNineGridClick(helper.getContext(), imageInfos);
            nineGridView.setAdapter(adapter);
        } else {
            nineGridView.setVisibility(View.GONE);
        }

        // The reply view is shown with its text only when the reply text is non-blank. Otherwise
        // it is hidden.
        if (StringUtils2.isNotBlank(commentListBean.hf_content)){
            helper.setVisible(R.id.tv_engineer_reply,true); // 工程师回复
            helper.setText(R.id.tv_engineer_reply, "服务人员："+commentListBean.hf_content);
        } else {
            helper.setVisible(R.id.tv_engineer_reply, false);
        }

        // The enterprise reply follows the same show-or-hide rule as the service-worker reply,
        // prefixed with "企业：" instead of "服务人员：".
        if (StringUtils2.isNotBlank(commentListBean.qyhf_content)){
            helper.setVisible(R.id.tv_enterprise_reply,true); // 企业回复
            helper.setText(R.id.tv_enterprise_reply, "企业："+commentListBean.qyhf_content);
        } else {
            helper.setVisible(R.id.tv_enterprise_reply, false);
        }
    }

    @Override
    protected void convert(MyViewHolder helper, EnterPriseMessage.ArrayBean.CommentListBean item) {
        bindComment(helper, item);
    }
}
