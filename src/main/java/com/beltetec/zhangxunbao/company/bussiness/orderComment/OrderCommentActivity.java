/*
 * Shows one order's comment detail. onCreate reads the order id from the intent, builds a
 * presenter over a new model with this activity as its view, and starts the load. The presenter
 * later passes the raw JSON to showComment, which parses it and, on success, binds the score rows,
 * user name, avatar, date, text, two optional reply texts and a photo list. A button opens the
 * order detail screen for the same id unless the launching intent asks to hide it.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderComment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.OrderComment;
import com.beltetec.zhangxunbao.company.bean.Photo_list;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.ScoreList;
import com.beltetec.zhangxunbao.company.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.company.ui.ScoreItemView;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;

public class OrderCommentActivity extends BaseActivity implements CommentView {

    private CircleImageView avatarView;
    private TextView userNameView;
    private TextView dateView;
    private TextView contentView;
    private LinearLayout imageContainer;
    private LinearLayout scoreContainer;
    private LinearLayout htContainer;
    private LinearLayout companyHtContainer;
    private TextView hfView;
    private TextView companyHfView;
    /**
     * Read from the "ORDER ID" extra, so it is null if the extra is absent; it is passed unchanged
     * to both the load and the detail button.
     */
    private String orderId;
    private Button detailButton;

    private CommentLoader presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        initToolbar("评论详情");

        // Views must be looked up before the presenter starts, because loadComment calls
        // showLoading and the result is bound into these fields.
        initViews();

        orderId = getIntent().getStringExtra("ORDER ID");
        presenter = new CommentPresenter(new CommentModelImpl(), this);
        presenter.loadComment(orderId);
    }

    private void initViews() {
        avatarView = (CircleImageView) findViewById(R.id.comment_user_image);
        userNameView = (TextView) findViewById(R.id.comment_user_name);
        dateView = (TextView) findViewById(R.id.comment_user_date);
        contentView = (TextView) findViewById(R.id.comment_content);
        hfView = (TextView) findViewById(R.id.order_comment_hf);
        imageContainer = (LinearLayout) findViewById(R.id.order_comment_image_ll);
        scoreContainer = (LinearLayout) findViewById(R.id.score_list_ll);
        htContainer = (LinearLayout) findViewById(R.id.comment_ht_ll);
        companyHtContainer = (LinearLayout) findViewById(R.id.company_comment_ht_ll);
        companyHfView = (TextView) findViewById(R.id.company_order_comment_hf);
        detailButton = (Button) findViewById(R.id.order_detail_btn);

        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderCommentActivity.this, OrderDetailActivity.class);
                // Passes the id on under the same "ORDER ID" key this screen was opened with.
                intent.putExtra("ORDER ID", orderId);
                startActivity(intent);
            }
        });
        // When the opener sets "ORDER_DETIAL" to true, the button is removed from the layout; by
        // default it is shown.
        if (getIntent().getBooleanExtra("ORDER_DETIAL", false))
            detailButton.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String error) {
        showToast2(error);
    }

    @Override
    public void showComment(String data) {
        // The anonymous TypeToken subclass keeps the generic argument, so the data field is parsed
        // as an OrderComment.
        Type listType = new TypeToken<ResponseObject<OrderComment>>() {}.getType();
        ResponseObject<OrderComment> response = (ResponseObject<OrderComment>) JsonUtil.getInstance().fromJson(data, listType);
        // A flag of 1 means success; any other flag shows the server's message instead of binding.
        if (response.getFlag() == 1){
            bindComment(response.getData());
        } else {// 失败
            showWaiting(response.getMsg());
        }
    }

    private void bindComment(OrderComment comment) {
        // Each score becomes one ScoreItemView row, appended to the container in list order.
        for (ScoreList score : comment.getJson_array()){
            ScoreItemView itemView = new ScoreItemView(this);
            itemView.setItemName(score.getPl_name());
            //评级
            switch (score.getScoresd()){
                case 0:
                    itemView.setItemImgValue(ContextCompat.getDrawable(this, R.mipmap.star0_2x));
                    break;
                case 1:
                    itemView.setItemImgValue(ContextCompat.getDrawable(this, R.mipmap.star1_2x));
                    break;
                case 2:
                    itemView.setItemImgValue(ContextCompat.getDrawable(this, R.mipmap.star2_2x));
                    break;
                case 3:
                    itemView.setItemImgValue(ContextCompat.getDrawable(this, R.mipmap.star3_2x));
                    break;
                case 4:
                    itemView.setItemImgValue(ContextCompat.getDrawable(this, R.mipmap.star4_2x));
                    break;
                case 5:
                    itemView.setItemImgValue(ContextCompat.getDrawable(this, R.mipmap.star5_2x));
                    break;
            }
            scoreContainer.addView(itemView);
        }

        // 填写数据

        Glide.with(this).load(comment.getAvatar()).asBitmap()
                .placeholder(R.mipmap.placeholder_avatar_big_2x)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The avatar is loaded as a bitmap into a custom target and set on the
                        // view only once it is ready.
                        avatarView.setImageBitmap(resource);
                    }
                });
        userNameView.setText(comment.getUser_name());
        contentView.setText(comment.getContent());

        // 计算padding值
        int paddingPx = (int) (10 * getResources().getDisplayMetrics().density);

        // 回复信息
        if (StringUtils2.isNotEmpty(comment.getHf_content())){
            // Both reply containers are set visible only here; when their text is empty, their
            // visibility stays as the layout defines it.
            htContainer.setVisibility(View.VISIBLE);
            hfView.setText(comment.getHf_content());
            // paddingPx is 10dp converted to pixels, for example 20 at density 2.0. When hf
            // content exists, the company container loses its top padding; otherwise it has
            // paddingPx on every side.
            companyHtContainer.setPadding(paddingPx,0,paddingPx,paddingPx);
        } else {
            companyHtContainer.setPadding(paddingPx,paddingPx,paddingPx,paddingPx);
        }
        // When qyhf content exists, the hf container's bottom padding is halved, for example 10 px
        // instead of 20 at density 2.0.
        if (StringUtils2.isNotEmpty(comment.getQyhf_content())){
            // 企业
            companyHtContainer.setVisibility(View.VISIBLE);
            companyHfView.setText(comment.getQyhf_content());
            htContainer.setPadding(paddingPx,paddingPx,paddingPx,paddingPx / 2);
        } else {
            htContainer.setPadding(paddingPx,paddingPx,paddingPx,paddingPx);
        }

        dateView.setText(comment.getAdd_time());

        // 获取显示图片
        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One full-width ImageView per photo is appended in list order, and all of them share one
        // LayoutParams instance. Nothing is cleared first, so binding twice would duplicate these
        // rows, as it would the score rows.
        for (Photo_list photoList : comment.getPhoto_list()){
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            Glide.with(this)
                    .load(photoList.getImg_url())
                    .into(imageView);
            imageContainer.addView(imageView);

        }

    }
}
