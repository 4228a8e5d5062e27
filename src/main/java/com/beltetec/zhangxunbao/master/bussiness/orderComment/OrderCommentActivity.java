/*
 * Shows one order comment with its avatar, name, date, text, score rows, optional reply and
 * company reply, and attached photos, plus a button that opens OrderDetailActivity for the same
 * order. onCreate reads the "ORDER ID" extra, builds an OrderCommentPresenterImpl over an
 * OrderCommentModel and asks it to load the detail. The presenter then calls onDetailLoaded with
 * the raw response, which is parsed into ResponseObject<OrderComment> and, on flag 1, handed to
 * bindComment to fill the views.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderComment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.OrderComment;
import com.beltetec.zhangxunbao.master.bean.Photo_list;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.ScoreList;
import com.beltetec.zhangxunbao.master.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.ui.ScoreItemView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;

public class OrderCommentActivity extends BaseActivity2 implements OrderCommentView {

    private CircleImageView avatarView;

    private TextView userNameView;

    private TextView dateView;

    private TextView contentView;

    private TextView replyView;

    private TextView companyReplyView;

    private LinearLayout imagesLayout;

    private LinearLayout scoreLayout;

    private LinearLayout replyLayout;

    private LinearLayout companyReplyLayout;

    private Button detailButton;

    private String orderId;

    private OrderCommentPresenter presenter;

    /**
     * Converts dp to pixels using the display density and truncates the result, so 10 dp is 20 px
     * at density 2.0 and 15 px at 1.5.
     */
    private int dpToPx(int dp){
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    private void bindComment(OrderComment data){
        // Adds one ScoreItemView per score to scoreLayout without removing earlier rows, so each
        // bindComment call appends another set.
        for (ScoreList score : data.getJson_array()){
            ScoreItemView itemView = new ScoreItemView(this);
            itemView.setItemName(score.getPl_name());
            // Scores 0 to 5 pick the matching star image; any other value sets no image from here.
            switch (score.getScoresd()){
                case 0:
                    itemView.setItemImgValue(ContextCompat.getDrawable(this,R.mipmap.star0_2x));
                    break;
                case 1:
                    itemView.setItemImgValue(ContextCompat.getDrawable(this,R.mipmap.star1_2x));
                    break;
                case 2:
                    itemView.setItemImgValue(ContextCompat.getDrawable(this,R.mipmap.star2_2x));
                    break;
                case 3:
                    itemView.setItemImgValue(ContextCompat.getDrawable(this,R.mipmap.star3_2x));
                    break;
                case 4:
                    itemView.setItemImgValue(ContextCompat.getDrawable(this,R.mipmap.star4_2x));
                    break;
                case 5:
                    itemView.setItemImgValue(ContextCompat.getDrawable(this,R.mipmap.star5_2x));
                    break;
            }
            scoreLayout.addView(itemView);
        }

        // asBitmap makes Glide deliver a decoded Bitmap, which the SimpleTarget sets on avatarView
        // itself.
        Glide.with(this).load(data.getAvatar())
                .asBitmap()
                .placeholder(R.mipmap.placeholder_avatar_big_2x)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        avatarView.setImageBitmap(resource);
                    }
                });
        userNameView.setText(data.getUser_name());
        // One 10 dp padding value drives all the spacing below: at density 2.0 it is 20 px, and
        // the half step is 10 px.
        int padding = dpToPx(10);
        contentView.setText(data.getContent());
        // When hf_content is present, companyReplyLayout loses its top padding so it sits directly
        // under the reply block; otherwise it gets padding on all four sides.
        if (StringUtils2.isNotEmpty(data.getHf_content())){
            replyLayout.setVisibility(View.VISIBLE);
            replyView.setText(data.getHf_content());
            companyReplyLayout.setPadding(padding,0,padding,padding);
        }else {
            companyReplyLayout.setPadding(padding,padding,padding,padding);
        }
        // Likewise, a non-empty qyhf_content halves replyLayout's bottom padding, for example from
        // 20 px to 10 px at density 2.0. This method only ever sets the two layouts VISIBLE.
        if (StringUtils2.isNotEmpty(data.getQyhf_content())){
            companyReplyLayout.setVisibility(View.VISIBLE);
            companyReplyView.setText(data.getQyhf_content());
            replyLayout.setPadding(padding,padding,padding,padding / 2);
        }else {
            replyLayout.setPadding(padding,padding,padding,padding);
        }

        dateView.setText(data.getAdd_time());

        // One LayoutParams object is shared by every photo view: full width, with the height
        // following the loaded image.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        for (Photo_list photo : data.getPhoto_list()){
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            Glide.with(this).load(photo.getImg_url()).into(imageView);
            imagesLayout.addView(imageView);
        }
    }

    private void initViews(){
        avatarView = (CircleImageView) findViewById(R.id.comment_user_image);
        userNameView = (TextView) findViewById(R.id.comment_user_name);
        dateView = (TextView) findViewById(R.id.comment_user_date);
        contentView = (TextView) findViewById(R.id.comment_content);
        replyView = (TextView) findViewById(R.id.order_comment_hf);
        imagesLayout = (LinearLayout) findViewById(R.id.order_comment_image_ll);
        scoreLayout = (LinearLayout) findViewById(R.id.score_list_ll);
        replyLayout = (LinearLayout) findViewById(R.id.comment_ht_ll);
        companyReplyLayout = (LinearLayout) findViewById(R.id.company_comment_ht_ll);
        companyReplyView = (TextView) findViewById(R.id.company_order_comment_hf);
        detailButton = (Button) findViewById(R.id.order_detail_btn);
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderCommentActivity.this,OrderDetailActivity.class);
                // orderId is read when the button is clicked, so it holds the id that onCreate
                // assigns after initViews.
                intent.putExtra("ORDER ID",orderId);
                startActivity(intent);
            }
        });

        // When the starting intent sets the boolean extra "ORDER_DETIAL" to true, the detail
        // button is hidden; without the extra it stays shown.
        if(getIntent().getBooleanExtra("ORDER_DETIAL",false)){
            detailButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast3(message);
    }

    @Override
    public void showLoading() {
        showProgress("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onDetailLoaded(String data) {
        // The TypeToken keeps the generic type so that Gson fills data as an OrderComment.
        Type type = new com.google.gson.reflect.TypeToken<ResponseObject<OrderComment>>(){}.getType();
        ResponseObject<OrderComment> responseObject = GsonHelper.getInstance().fromJson(data,type);
        // Only flag 1 binds the comment; any other flag passes the response's msg to the inherited
        // showLoading(String).
        if (responseObject.getFlag() == 1){
            bindComment(responseObject.getData());
        }else {
            showLoading(responseObject.getMsg());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment3);
        initToolbar("评论详情");

        // initViews runs before the request so the view fields exist by the time the response
        // reaches bindComment.
        initViews();

        orderId = getIntent().getStringExtra("ORDER ID");
        presenter = new OrderCommentPresenterImpl(new OrderCommentModel(),this);
        presenter.loadDetail(orderId);
    }
}
