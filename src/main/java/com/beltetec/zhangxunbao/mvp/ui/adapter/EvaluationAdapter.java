/*
 * Renders evaluations as rows of avatar, star score, user name, time, text, picture grid and
 * replies from a service worker and from an enterprise. convert passes each Evaluation to
 * bindEvaluation, which binds the Evaluation entity the same way CommentAdapter binds comments.
 * Every view gets a value or a visibility on each path, so recycled rows are reset.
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
import com.beltetec.zhangxunbao.mvp.model.entity.Evaluation;
import com.beltetec.zhangxunbao.mvp.ui.widget.ExtendsNineGrid;
import com.beltetec.zhangxunbao.mvp.ui.widget.NewNineGridClick;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluationAdapter extends BaseQuickAdapter<Evaluation, MyViewHolder> {
    public EvaluationAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindEvaluation(MyViewHolder helper, Evaluation evaluation) {
        // A blank avatar clears the image, so a recycled row does not keep the previous user's
        // picture.
        if (StringUtils2.isNotBlank(evaluation.avatar)) {
            helper.getImageLoader().loadImage(helper.getContext(),
                    GlideImageConfig.builder().cacheStrategy(3)
                    .url(evaluation.avatar).imageView((ImageView) helper.getView(R.id.iv_avatar)).build());
        } else {
            ((ImageView) helper.getView(R.id.iv_avatar)).setImageDrawable(null);
        }
        // score must be numeric, or Float.parseFloat throws NumberFormatException. The parsed
        // value feeds both the rating bar and the label.
        float star = Float.parseFloat(evaluation.score);
        MaterialRatingBar ratingBar = (MaterialRatingBar) helper.getView(R.id.rating_bar); // 星星控件
        ratingBar.setRating(star);
        helper.setText(R.id.tv_nick_name, evaluation.user_name).setText(R.id.tv_evaluation_time, evaluation.add_time)
                .setText(R.id.tv_evaluation_content, evaluation.content)
                .setText(R.id.tv_evaluation_star, StringUtils2.formatDouble(star,1) + "分");

        ExtendsNineGrid nineGridView = (ExtendsNineGrid) helper.getView(R.id.ngv_picture); // 图片
        // The null check comes first, so size() is never called on a null list. The grid is shown
        // only for a non-empty list.
        if (evaluation.photo_list != null && evaluation.photo_list.size() != 0) {
            ArrayList<ImageInfo> imageInfos = new ArrayList<>();
            for (int i = 0; i < evaluation.photo_list.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                // Both ImageInfo fields get the same img_original URL.
                imageInfo.b(evaluation.photo_list.get(i).img_original);
                imageInfo.a(evaluation.photo_list.get(i).img_original);
                imageInfos.add(imageInfo);
            }
            NewNineGridClick adapter = new NewNineGridClick(helper.getContext(), imageInfos);
            nineGridView.setAdapter(adapter);
            // The grid is made visible only after its new adapter is set, whereas CommentAdapter
            // shows it first.
            nineGridView.setVisibility(View.VISIBLE);
        } else {
            nineGridView.setVisibility(View.GONE);
        }

        // The reply view is shown with its text only when the reply text is non-blank. Otherwise
        // it is hidden.
        if (StringUtils2.isNotBlank(evaluation.hf_content)){
            helper.setVisible(R.id.tv_engineer_reply,true); // 工程师回复
            helper.setText(R.id.tv_engineer_reply, "服务人员："+evaluation.hf_content);
        } else {
            // GONE removes the view from layout, so the row collapses when there is no reply.
            helper.getView(R.id.tv_engineer_reply).setVisibility(View.GONE);
        }

        if (StringUtils2.isNotBlank(evaluation.qyhf_content)){
            helper.setVisible(R.id.tv_enterprise_reply,true); // 企业回复
            helper.setText(R.id.tv_enterprise_reply, "企业："+evaluation.qyhf_content);
        } else {
            helper.getView(R.id.tv_enterprise_reply).setVisibility(View.GONE);
        }

    }

    @Override
    protected void convert(MyViewHolder helper, Evaluation item) {
        bindEvaluation(helper, item);
    }
}
