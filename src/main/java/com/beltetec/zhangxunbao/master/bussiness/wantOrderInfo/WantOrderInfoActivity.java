/*
 * Shows one open order passed in through the intent and lets the user grab it. onCreate builds a
 * RobOrderPresenter with this activity as its view, then bindUIData fills the contact, address,
 * category, brand and description fields, adds up to three photo thumbnails that open a shared
 * PictureViewer, and wires the confirm button to a confirmation dialog. Confirming submits the
 * order id through the presenter. The result returns to onRobSucceeded or onRobFailed. A success
 * flag of 1 starts tracing and replaces this screen with the order detail screen.
 */
package com.beltetec.zhangxunbao.master.bussiness.wantOrderInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.Order;
import com.beltetec.zhangxunbao.master.bean.Photo_list;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.trace.TraceManager;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.master.ui.ConfirmDialog;
import com.beltetec.zhangxunbao.master.ui.PictureViewer;

import java.util.ArrayList;
import java.util.List;

public class WantOrderInfoActivity extends BaseActivity2 implements RobOrderView {

    /**
     * Holds the URLs of the thumbnails that are shown, in display order, so a thumbnail's index is
     * also its index in the PictureViewer.
     */
    private List<String> images = new ArrayList<>();
    private PictureViewer pictureViewer;

    /**
     * Created in onCreate and used only when the confirm dialog's positive button is pressed.
     */
    private OrderSubmitter submitter;

    private LinearLayout linearLayout;

    private void bindUIData() {
        // The intent must carry an Order under the key order_info; every field below is read from
        // it.
        Order order = (Order) getIntent().getSerializableExtra("order_info");

        TextView contract = (TextView) findViewById(R.id.want_order_info_contract);
        contract.setText(order.getNames());

        TextView mobile = (TextView) findViewById(R.id.want_order_info_mobile);
        mobile.setText(order.getMobile());

        // Fields that StringUtils2.isNotEmpty rejects are reset to an empty string, so the joined
        // address keeps only the other part and the single separating space.
        if (!StringUtils2.isNotEmpty(order.getQu_address()))
            order.setQu_address("");
        if (!StringUtils2.isNotEmpty(order.getAddress()))
            order.setAddress("");
        TextView address = (TextView) findViewById(R.id.want_order_info_address);
        address.setText(order.getQu_address() + " " + order.getAddress());

        TextView etype = (TextView) findViewById(R.id.want_order_info_etype);
        etype.setText(order.getCat_name());

        LinearLayout rl = (LinearLayout) findViewById(R.id.want_order_info_brand_ll);
        // The brand row is shown only when a brand name is present. Otherwise it is removed from
        // the layout so it leaves no gap.
        if (StringUtils2.isNotEmpty(order.getBrand_name())) {
            rl.setVisibility(View.VISIBLE);
            TextView cat = (TextView) findViewById(R.id.want_order_info_cat);
            cat.setText(order.getBrand_name());
        }else
            rl.setVisibility(View.GONE);

        TextView desc = (TextView) findViewById(R.id.want_order_info_desc);
        desc.setText(order.getHow_oos());

        linearLayout = (LinearLayout) findViewById(R.id.image_list_ll);
        // Clearing both the layout and the URL list first keeps their indices aligned, so binding
        // again does not duplicate thumbnails.
        linearLayout.removeAllViews();
        images.clear();

        // 按屏幕密度换算尺寸
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding. At density 2.0, 70 gives 140.5, which becomes 140
        // px, and the margin 5 gives 10.5, which becomes 10 px. At density 1.5 the results are 105
        // and 8.
        final int ivWidth = (int) (density * 70 + 0.5f);
        final int ivHeight = (int) (density * 70 + 0.5f);
        final int margin = (int) (density * 5 + 0.5f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ivWidth, ivHeight);
        lp.setMargins(margin, margin, margin, margin);

        // With five photos the loop stops at index 2, so three thumbnails are added and three URLs
        // are stored.
        int size = order.getPhoto_list().size();
        // 最多显示3张图片
        for (int i = 0; i < size && i < 3; i++) {
            Photo_list photo_list = order.getPhoto_list().get(i);
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(lp);
            // The loop index is copied to a final local so the click listener can open the viewer
            // at this thumbnail's position.
            final int position = i;

            // The listener reads the pictureViewer field when it is clicked, not when it is built,
            // so assigning the viewer after the loop still works.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //显示点击的图片
                    pictureViewer.showAt(v, position);
                }
            });

            Glide.with(this)
                    .load(photo_list.getImg_url())
                    .placeholder(R.mipmap.placeholder_avatar_big_2x)
                    .into(imageView);
            images.add(photo_list.getImg_url());
            linearLayout.addView(imageView);
        }

        // Built after the loop so it receives the complete URL list.
        pictureViewer = new PictureViewer(this, images);

        // Captured as final for the nested dialog listener. A tap on the positive button hands it
        // to the presenter.
        final String orderId = order.getOrder_id();
        Button comfirm = (Button) findViewById(R.id.want_order_comfirm);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmDialog dialog = new ConfirmDialog(WantOrderInfoActivity.this, R.style.Dialog);
                dialog.setTitleText("是否确认接单？");
                dialog.setContentText("");
                dialog.setPositiveButton("确认", new ConfirmDialog.PositiveListener() {
                    @Override
                    public void onClick3() {

                        // Goes through RobOrderPresenter, which shows the progress indicator
                        // before it posts the request.
                        submitter.submit(orderId);
                    }
                });
                dialog.setNegativeButton("取消", new ConfirmDialog.NegativeListener() {
                    @Override
                    public void onClick2() {

                    }
                });
                dialog.show();
                adjustDialogWidth(dialog);
            }
        });
    }

    @Override
    public void onRobFailed(String message) {
        // Loading has already been hidden by the presenter. The base activity's
        // showLoading(String) overload displays the failure message.
        showLoading(message);
    }

    @Override
    public void onRobSucceeded(String response, final String orderId) {
        // The raw response is parsed here, so the model passes back text and this screen decides
        // what counts as success.
        ResponseObject ro = GsonHelper.getInstance().fromJson(response, ResponseObject.class);
        if (ro.getFlag() == 1) {
            // Tracing is started under the stored user's id only after the server reports flag 1.
            TraceManager.getInstance().startTrace(UserPrefs.getInstance().loadCommonInfo().getId());

            Intent intent = new Intent(WantOrderInfoActivity.this, OrderDetailActivity.class);
            // The order detail screen receives the id under the key "ORDER ID", which contains a
            // space.
            intent.putExtra("ORDER ID", orderId);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so pressing back from the detail
            // screen does not return here.
            finish();
        } else {
            showLoading("抢单失败");
        }
    }

        @Override
        public void showLoading() {
            showProgress("正在提交订单...");
        }

        @Override
        public void hideLoading() {
            dismissProgress();
        }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_order_info3);

        initToolbar("订单详情");

        // The presenter must exist before any confirm tap. The constructor also registers it as
        // the model's callback.
        submitter = new RobOrderPresenter(new RobOrderModelImpl(), this);
        bindUIData();
    }
}
