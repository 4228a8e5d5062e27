/*
 * Shows the details of an order passed in through the launching Intent and lets the user grab it
 * after confirming in a dialog. onCreate builds the presenter with this activity as its view, then
 * fills the screen from the Order extra, including up to three photo thumbnails that open a
 * picture viewer. Confirming calls presenter.submit. The presenter then calls back showLoading,
 * hideLoading and either showRobResult or showError, and a successful grab replaces this screen
 * with the order detail screen.
 */
package com.beltetec.zhangxunbao.company.bussiness.wantOrderInfo;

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
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.Order;
import com.beltetec.zhangxunbao.company.bean.Photo_list;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.company.ui.ConfirmDialog;
import com.beltetec.zhangxunbao.company.ui.PictureViewer;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class WantOrderInfoActivity extends BaseActivity implements RobOrderView {

    private LinearLayout imageListLayout;
    /**
     * URLs of the thumbnails actually shown, in display order, so a thumbnail's index matches its
     * position in the picture viewer.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Assigned at the end of bindOrderInfo; thumbnail clicks read this field at click time.
     */
    private PictureViewer imageClickHandler;
    private RobOrderPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_order_info);
        initToolbar("订单详情");
        presenter = new RobOrderPresenterImpl(new RobOrderModelImpl(),this);
        bindOrderInfo();
    }

    private void bindOrderInfo() {
        Intent intent = getIntent();
        // The launching Intent must carry a serialized Order under the key order_info.
        final Order orderInfo = (Order) intent.getSerializableExtra("order_info");

        TextView txtContract = (TextView) findViewById(R.id.want_order_info_contract);
        txtContract.setText(orderInfo.getNames());

        TextView txtMobile = (TextView) findViewById(R.id.want_order_info_mobile);
        txtMobile.setText(orderInfo.getMobile());

        String district = orderInfo.getQu_address();
        String address = orderInfo.getAddress();
        // When StringUtils2.isNotEmpty rejects a value, it is replaced by an empty string both
        // here and in the Order itself; with district "A" and no address, the label reads "A "
        // with a trailing space.
        if (!StringUtils2.isNotEmpty(district)) {
            district = "";
            orderInfo.setQu_address(district);
        }
        if (!StringUtils2.isNotEmpty(address)) {
            address = "";
            orderInfo.setAddress(address);
        }
        TextView txtAddress = (TextView) findViewById(R.id.want_order_info_address);
        txtAddress.setText(district + " " + address);

        LinearLayout llCat = (LinearLayout) findViewById(R.id.want_order_info_brand_ll);
        // The whole brand row is hidden when there is no brand name, instead of showing an empty
        // label.
        if (StringUtils2.isNotEmpty(orderInfo.getBrand_name())) {
            llCat.setVisibility(View.VISIBLE);
            TextView txtCat = (TextView) findViewById(R.id.want_order_info_cat);
            txtCat.setText(orderInfo.getBrand_name());
        } else {
            llCat.setVisibility(View.GONE);
        }

        TextView txtEtype = (TextView) findViewById(R.id.want_order_info_etype);
        txtEtype.setText(orderInfo.getCat_name());

        TextView txtDesc = (TextView) findViewById(R.id.want_order_info_desc);
        txtDesc.setText(orderInfo.getHow_oos());

        imageListLayout = (LinearLayout) findViewById(R.id.image_list_ll);
        // Clearing the container and the URL list lets a repeated call rebuild the thumbnails
        // without duplicates.
        imageListLayout.removeAllViews();
        imageUrls.clear();

        // density is applied as a float before rounding to pixels
        final float density = getResources().getDisplayMetrics().density;
        // Converts 70dp and 5dp to pixels, rounding to nearest: at density 1.5, 70*1.5+0.5 = 105.5
        // gives 105 px, and 5*1.5+0.5 = 8.0 gives 8 px.
        final int size = (int) (density * 70 + 0.5f);
        final int margin = (int) (density * 5 + 0.5f);
        // One LayoutParams object is shared by every thumbnail, so all thumbnails get the same
        // size and margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        int count = orderInfo.getPhoto_list().size();
        // Only the first three photos are shown; any further photos are left out of both the
        // layout and imageUrls.
        if (count > 3) {
            count = 3;
        }
        for (int i = 0; i < count; i++) {
            Photo_list imageInfo = orderInfo.getPhoto_list().get(i);

            ImageView imageView = new ImageView(WantOrderInfoActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(params);
            // Copied into a final local so the click listener opens the viewer at this thumbnail's
            // index.
            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageClickHandler.showAtPosition(v, position);
                }
            });
            Glide.with(WantOrderInfoActivity.this).load(imageInfo.getImg_url()).placeholder(R.mipmap.placeholder_avatar_big_2x).into(imageView);
            imageUrls.add(imageInfo.getImg_url());
            imageListLayout.addView(imageView);
        }
        // Built after the loop so it receives the full list of shown URLs.
        imageClickHandler = new PictureViewer(WantOrderInfoActivity.this, imageUrls);

        final String orderId = orderInfo.getOrder_id();
        Button button = (Button) findViewById(R.id.want_order_comfirm);
        // The button only opens a confirmation dialog; the grab request is sent from the positive
        // button alone, and the negative button's handler does nothing.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmDialog dialog = new ConfirmDialog(WantOrderInfoActivity.this, R.style.Dialog);
                dialog.setTitleText("是否确认接单？");
                dialog.setContentText("");
                dialog.setPositiveButton("确认", new ConfirmDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        presenter.submit(orderId);
                    }
                });
                dialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
                    @Override
                    public void onNegativeClick() {

                    }
                });
                dialog.show();
                setDialogWidth(dialog);
            }
        });
    }

    @Override
    public void showRobResult(String result, String orderId) {
        // Parses the raw server response; a flag of 1 counts as success, and any other value
        // counts as a failed grab.
        ResponseObject bean = JsonUtil.getInstance().fromJson(result, ResponseObject.class);
        if (bean.getFlag() == 1) {
            Intent i = new Intent(this, OrderDetailActivity.class);
            // Passes the order id under the key ORDER ID, then finishes this activity so Back does
            // not return to the grab screen.
            i.putExtra("ORDER ID", orderId);
            startActivity(i);
            finish();
        } else {
            // A parsed response without success shows a fixed failure message, while request
            // errors arrive through showError with the model's own message.
            showWaiting("抢单失败");
        }
    }

    @Override
    public void showLoading() {
        // Shown before the request starts and dismissed by hideLoading, which the presenter calls
        // on both success and error.
        showLoading("正在抢单...");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showWaiting(msg);
    }
}
