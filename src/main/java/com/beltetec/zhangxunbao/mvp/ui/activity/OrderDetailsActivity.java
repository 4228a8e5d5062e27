/*
 * Displays one service order and lets the customer act on it. The order id comes from the
 * launching intent and is passed to loadOrderDetail on the injected field b. When showOrderDetail
 * receives the result, it fills status text, contacts, the maintainer card, photos and the cost
 * breakdown, and it keeps the OrderDetail in a field. The two bottom buttons and the maintainer
 * views read that field and branch on order_status. They open confirm dialogs, place calls or
 * route to other screens with ARouter. An event tagged "order_status" runs the same load again, so
 * the views are refilled.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jess.arms.a.a.a_2;
import com.jess.arms.base.c;
import com.jess.arms.d.d;
import com.jess.arms.d.f;
import com.lzy.ninegrid.ImageInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerOrderDetailsComponent;
import com.beltetec.zhangxunbao.di.module.OrderDetailModule;
import com.beltetec.zhangxunbao.event.EmptyMarkerTwo;
import com.beltetec.zhangxunbao.mvp.contract.OrderDetailContract;
import com.beltetec.zhangxunbao.mvp.model.entity.Catmoney;
import com.beltetec.zhangxunbao.mvp.model.entity.OrderDetail;
import com.beltetec.zhangxunbao.mvp.presenter.OrderDetailPresenter;
import com.beltetec.zhangxunbao.mvp.ui.widget.ExtendsNineGrid;
import com.beltetec.zhangxunbao.mvp.ui.widget.NewNineGridClick;
import com.beltetec.zhangxunbao.mvp.ui.widget.ReBackVoucherDialog;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.SnackbarHelper;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Request;

import org.simple.eventbus.Subscriber;

public class OrderDetailsActivity extends c<OrderDetailPresenter> implements OrderDetailContract.View2 {
    // <editor-fold desc="Property">
    @BindView(R.id.loc_master_tv)
    TextView locMasterTv;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.tv_order_detail_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_order_detail_status_desc)
    TextView mTvOrderStatusDesc;
    @BindView(R.id.rl_order_details_button)
    AutoLinearLayout mRlOrderDetailsButton;
    @BindView(R.id.ll_weixiu)
    AutoLinearLayout mLlWeiXiu;
    @BindView(R.id.btn_left)
    Button mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.tv_contact_mobile)
    TextView mTvContactMobile;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_appliance_type)
    TextView mTvApplianceType;
    @BindView(R.id.tv_fault_description)
    TextView mTvFaultDescription;
    @BindView(R.id.tv_repair_number)
    TextView mTvRepairNumber;
    @BindView(R.id.tv_door_time)
    TextView mTvDoorTime;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickname;
    @BindView(R.id.tv_appliance_brand)
    TextView mTvApplianceBrand;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    /**
     * Read from the "order_id" intent extra in b(Bundle). It is used for every reload and is
     * passed on as the "order_id" extra to the pay and evaluation screens.
     */
    private String orderId;
    /**
     * Null until showOrderDetail first runs. The click handlers and jumpToLocMaster read it
     * without a null check, so they rely on a render having happened.
     */
    private OrderDetail orderDetail;
    @BindView(R.id.ngv_picture)
    ExtendsNineGrid mNgvPicture;
    /**
     * Holds the loading dialog created in showMessage, so that hideLoading can dismiss that same
     * instance.
     */
    private MaterialDialog dialog;

    @BindView(R.id.ll_weixiu_cost)
    AutoLinearLayout mLlWeixiuCost;
    @BindView(R.id.ll_weixiu_total_cost)
    AutoLinearLayout mLlWeixiuTotalCost;
    @BindView(R.id.ll_maintainer_info)
    AutoLinearLayout mLlMaintainerInfo;
    @BindView(R.id.tv_service_type_title)
    TextView mTvServiceTypeTitle;
    @BindView(R.id.tv_service_brand_title)
    TextView mTvServiceBrandTitle;
    @BindView(R.id.tv_service_details_title)
    TextView mTvServiceDetailsTitle;
    @BindView(R.id.tv_service_cost_title)
    TextView mTvServiceCostTitle;
    @BindView(R.id.tv_serivice_number_title)
    TextView mTvServiceNumberTitle;
    @BindView(R.id.tv_service_infor_title)
    TextView mTvServiceInforTitle;
    @BindView(R.id.see_staff_location)
    ImageView mSeeLocation;
    @BindView(R.id.rl_maintainer_info_content)
    AutoRelativeLayout mRlMaintainerInfoContent;
    @BindView(R.id.rating_bar)
    MaterialRatingBar mRatingBar;
    /**
     * Created in a(a_2) before injection and handed out through getPermissions.
     */
    private RxPermissions rxPermissions;
    // </editor-fold>

    private int popupType;
    /**
     * popupType comes from the "isTanKuang" extra and defaults to 0. Only the value 1 opens
     * ReBackVoucherDialog, and that dialog is given backMoney from the "getBackMoney" extra.
     */
    private String backMoney;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    /**
     * Order status codes compared against order_status in the switches below. They must stay final
     * and initialised with literals: that makes them constant variables, which Java requires for
     * case labels.
     */
    private final String pendingStatus = "0";
    private final String acceptedStatus = "1";
    private final String processingStatus = "2";
    private final String awaitingPaymentStatus = "3";
    private final String awaitingReviewStatus = "4";
    private final String completedStatus = "5";
    private final String canceledStatus = "6";
    private final String cancelRequestStatus = "7";
    private final String cancelApprovedStatus = "8";

    /**
     * One map reused for every reference-price request. Price() clears it first, so keys from an
     * earlier click never carry over.
     */
    HashMap<String, String> params = new HashMap<>();


    // 显示参考价格
    @OnClick(R.id.add)
    public void Price() {
        // city_area is taken from the stored "getdistrict" preference in both branches of the
        // comparison below.
        String getdistrict;
        if (PrefsUtils.getInstance(getApplicationContext()).getString("getdistrict").
                equals(PrefsUtils.getInstance(getApplicationContext()).getString("district"))) {
            getdistrict = PrefsUtils.getInstance(getApplicationContext()).getString("getdistrict");
        } else {
            getdistrict = PrefsUtils.getInstance(getApplicationContext()).getString("getdistrict");
        }
        params.clear();
        // cat_id comes from the loaded order, so this handler relies on orderDetail having been
        // set by showOrderDetail.
        params.put("cat_id", orderDetail.jdcate_id);
        params.put("city", PrefsUtils.getInstance(getApplicationContext()).getString("city"));
        params.put("city_area", getdistrict);
        HttpUtils.post3("https://app.example/index.php?g=portal&m=jdcate&a=cate_money_url", params, new HttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String str) throws Exception {
                // The response body is parsed into Catmoney. Whatever getArray() returns is turned
                // into a string by concatenating it with "", and that string becomes the "url"
                // extra of the web screen, titled "reference price".
                Catmoney catmoney = new Gson().fromJson(str, Catmoney.class);
                ARouter.getInstance().build("/public/web").withString("title", "参考价格").withString("url", "" + catmoney.getArray()).navigation();
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                f.a("网络出问题了！！");

            }
        });


    }


    @Override
    public int a(Bundle bundle) {
        // Gives the layout resource used for this screen.
        return R.layout.activity_order_details;
    }

    @Override
    public void a(a_2 appComponent) {
        // The permission helper is bound to this activity. It is created before the component
        // injects this activity, so getPermissions can return it afterwards.
        rxPermissions = new RxPermissions(this);

        DaggerOrderDetailsComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .orderDetailModule(new OrderDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void a() {

    }

    @Override
    public void showOrderDetail(OrderDetail orderDetail) {
        // A blank brand shows "none" and renames the section headings to generic service labels.
        // When a brand is present, the headings keep whatever text the layout gives them.
        if (StringUtils2.isBlank(orderDetail.brand_name)) {
            mTvApplianceBrand.setText("无");
            mTvServiceInforTitle.setText("服务信息");
            mTvServiceTypeTitle.setText("服务类型:");
            mTvServiceBrandTitle.setText("相关品牌:");
            mTvServiceDetailsTitle.setText("服务详情");
            mTvServiceCostTitle.setText("服务明细");
            mTvServiceNumberTitle.setText("服务编号:");
        } else {
            mTvApplianceBrand.setText(orderDetail.brand_name);
        }
        // Stored before the switch so the button handlers act on the same data that was just
        // rendered.
        this.orderDetail = orderDetail;
        // There is no default branch, so an unknown code leaves the status texts and buttons as
        // they were. Branches that do not set a button's visibility or text also keep the state
        // from the layout or from an earlier render, which matters because reloads call this
        // again.
        switch (orderDetail.order_status) {
            case pendingStatus:
                // 待受理
                mTvOrderStatus.setText("等待接单");
                mTvOrderStatusDesc.setText("您的订单已经提交\n请等待服务工程师接单");
                mBtnRight.setText("取消订单");
                break;
            case acceptedStatus:
                // 已接单
                // btnLeft 取消订单
                mBtnLeft.setVisibility(View.VISIBLE);
                // For confirm_status "1", user_master_id "0" shows "provider accepted, waiting for
                // dispatch"; any other id shows "dispatched, waiting for a worker". Status "2"
                // shows "waiting for the visit", and any other value shows a generic "in progress"
                // text.
                if (orderDetail.confirm_status.equals("1")) {
                    if (orderDetail.user_master_id.equals("0")) {
                        mTvOrderStatus.setText("服务商已接单");
                        mTvOrderStatusDesc.setText("您的订单已被受理\n请耐心等待服务商派单");
                    } else {
                        mTvOrderStatus.setText("服务商已派单");
                        mTvOrderStatusDesc.setText("您的订单已被受理\n请耐心等待服务人员接单");
                    }
                } else if (orderDetail.confirm_status.equals("2")) {
                    mTvOrderStatus.setText("受理中");
                    mTvOrderStatusDesc.setText("您的订单已被受理\n请耐心等待服务人员上门");
                } else {
                    mTvOrderStatus.setText("受理中");
                    mTvOrderStatusDesc.setText("您的订单已被受理\n请耐心等待");
                }
                break;
            case processingStatus:
                mBtnLeft.setVisibility(View.VISIBLE);
                // 受理中
                mTvOrderStatus.setText("受理中");
                mTvOrderStatusDesc.setText("您的订单已被受理\n请耐心等待");
                break;
            case awaitingPaymentStatus:
                // 待支付
                mTvOrderStatus.setText("待支付");
                mTvOrderStatusDesc.setText("您的订单已处理完成\n请尽快完成支付");
                mBtnRight.setText("立即付款");
                mBtnLeft.setVisibility(View.GONE);
                break;
            case awaitingReviewStatus:
                //待评价
                mTvOrderStatus.setText("待评价");
                mTvOrderStatusDesc.setText("您的订单已处理完成\n请为服务工程师评分");
                mBtnRight.setText("评价服务");
                break;
            case completedStatus:
                // 已完成
                mTvOrderStatus.setText("已完成");
                mTvOrderStatusDesc.setText("您的订单已处理完成\n感谢您的使用");
                mBtnRight.setText("评价详情");
                break;
            case canceledStatus:
                // 已取消
                mTvOrderStatus.setText("已取消");
                mTvOrderStatusDesc.setText("您的订单已取消");
                mBtnRight.setVisibility(View.GONE);
                break;
            case cancelRequestStatus:
                // 等待确认取消
                mTvOrderStatus.setText("等待取消确认");
                // The cancel reason sent with the request is appended after a line break, e.g.
                // "...申请\n原因：" followed by the reason.
                mTvOrderStatusDesc.setText("服务人员发起取消订单申请\n原因：" + orderDetail.order_cancel_reason);
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnLeft.setText("同意取消");
                break;
            case cancelApprovedStatus:
                // 取消确认
                mTvOrderStatus.setText("已取消");
                mTvOrderStatusDesc.setText("已同意取消该订单\n" + "原因：" + orderDetail.order_cancel_reason);
                mBtnRight.setText("重新指派");
                mBtnLeft.setVisibility(View.GONE);
                break;
            // Code "9" has no named constant but renders exactly like canceledStatus, with the
            // right button hidden.
            case "9":
                mTvOrderStatus.setText("已取消");
                mTvOrderStatusDesc.setText("您的订单已取消");
                mBtnRight.setVisibility(View.GONE);
                break;
        }

        mTvContacts.setText(orderDetail.names);
        mTvContactMobile.setText(orderDetail.mobile);
        // The district prefix is used only when it is non-null, non-empty and not the literal text
        // "null". For example, qu_address "A区" and address "B路1号" give "A区B路1号"; otherwise only
        // address is shown.
        if (orderDetail.qu_address != null && !orderDetail.qu_address.isEmpty() && !orderDetail.qu_address.equals("null")) {
            mTvAddress.setText(orderDetail.qu_address + orderDetail.address);
        } else {
            mTvAddress.setText(orderDetail.address);
        }
        mTvApplianceType.setText(orderDetail.cat_name);
        mTvFaultDescription.setText(orderDetail.how_oos);
        mTvRepairNumber.setText(orderDetail.order_sn);
        mTvDoorTime.setText(orderDetail.best_time);
        tv_add_time.setText(orderDetail.add_times);
        // The maintainer card appears only when a worker object is present. The location icon is
        // shown only for an accepted order whose confirm_status is "2". Nothing here hides the
        // icon again, so it keeps its visibility across re-renders.
        if (orderDetail.getWork() != null) {
            if (orderDetail.order_status.equals(acceptedStatus) && orderDetail.confirm_status.equals("2")) {
                mSeeLocation.setVisibility(View.VISIBLE);
            }
            mLlMaintainerInfo.setVisibility(View.VISIBLE);
            mRlMaintainerInfoContent.setVisibility(View.VISIBLE);
            mTvNickname.setText(orderDetail.getWork().getUser_name());
            // A numeric f_id above 0 shows the worker's company name. Otherwise the worker's
            // qu_address is joined with the order's own address. A non-numeric f_id makes
            // Integer.parseInt throw.
            if (orderDetail.getWork().getF_id() != null && Integer.parseInt(orderDetail.getWork().getF_id()) > 0) {
                mTvSource.setText(orderDetail.getWork().getCompany_name());
            } else {
                mTvSource.setText(orderDetail.getWork().getQu_address() + orderDetail.address);
            }
            // The star string is parsed straight into the rating, e.g. "4.5" gives 4.5 stars.
            float stars = Float.parseFloat(orderDetail.getWork().getStar());
            mRatingBar.setRating(stars);
            // The avatar is loaded only when the worker has one, so the view keeps its layout
            // image otherwise.
            if (orderDetail.getWork().getAvatar() != null) {
                Glide.with(this).load(orderDetail.getWork().getAvatar()).into(mIvAvatar);
            }
        } else {
            mLlMaintainerInfo.setVisibility(View.GONE);
            mRlMaintainerInfoContent.setVisibility(View.GONE);
        }
        // Each photo's img_original value is passed to both img.b and img.a. When the list is null
        // or empty, no new adapter is set.
        if (orderDetail.getPhoto_list() != null && orderDetail.getPhoto_list().size() != 0) {
            List<ImageInfo> imageInfo = new ArrayList<>();
            List<OrderDetail.Photo_list> photo_list = orderDetail.getPhoto_list();
            for (int i = 0; i < photo_list.size(); i++) {
                ImageInfo img = new ImageInfo();
                img.b(photo_list.get(i).getImg_original());
                img.a(photo_list.get(i).getImg_original());
                imageInfo.add(img);
            }

            mNgvPicture.setAdapter(new NewNineGridClick(OrderDetailsActivity.this, imageInfo));
        }

        // When there are cost items, all three cost sections are shown. Without them, the total
        // block becomes INVISIBLE and keeps its space, while the item list and the repair section
        // are removed with GONE.
        if (orderDetail.getMaintenance_list() != null && orderDetail.getMaintenance_list().size() != 0) {
            mLlWeixiuCost.setVisibility(View.VISIBLE);
            mLlWeixiuTotalCost.setVisibility(View.VISIBLE);
            mLlWeiXiu.setVisibility(View.VISIBLE);
            fillCostViews(orderDetail);
        } else {
            mLlWeixiuCost.setVisibility(View.GONE);
            mLlWeixiuTotalCost.setVisibility(View.INVISIBLE);
            mLlWeiXiu.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(@NonNull String message) {
        // The message goes to d.a and is also shown as a snackbar anchored to the coordinator
        // layout.
        d.a(message);
        SnackbarHelper.showSnackbar(this, mCoordinatorLayout, message);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(dialog);
    }

    @Override
    public void b(Bundle bundle) {
        // Reads the intent extras, shows the optional voucher dialog, and then starts the first
        // load; showOrderDetail runs only after that load answers.
        setTitle("订单详情");

        // Get the order id and load order detail
        orderId = getIntent().getStringExtra("order_id");
        // 是否显示退款红包的Dialog
        popupType = getIntent().getIntExtra("isTanKuang", 0);
        backMoney = getIntent().getStringExtra("getBackMoney");
        if (popupType == 1) {
            ReBackVoucherDialog reBackVoucherDialog = new ReBackVoucherDialog();
            reBackVoucherDialog.show(this,backMoney);
        }
        LogUtils.e(orderId + "orderId");
        b.loadOrderDetail(orderId);


    }

    @Override
    public void showMessage(String message) {
        // Despite its name, this stores a loading dialog with the given text. A later call
        // replaces the reference, so hideLoading dismisses only the newest one.
        dialog = DialogUtils.getInstance().showLoadingDialog(this, message, false);
    }

    @Override
    public void killMyself() {
        // Closes the screen.
        finish();
    }

    @Override
    public RxPermissions getPermissions() {
        // Returns the helper created in a(a_2); it is null if that method has not run yet.
        return rxPermissions;
    }

    /**
     * Builds the cost rows dynamically from the maintenance list and the order totals.
     */
    private void fillCostViews(OrderDetail orderDetail) {
        // Both containers are emptied first, so a reload after an "order_status" event does not
        // append a second copy of each row.
        if (mLlWeixiuCost.getChildCount() > 0) {
            mLlWeixiuCost.removeAllViews();
        }
        if (mLlWeixiuTotalCost.getChildCount() > 0) {
            mLlWeixiuTotalCost.removeAllViews();
        }

        List<OrderDetail.Weixiu> maintenance_list = orderDetail.getMaintenance_list();

        // One row per maintenance item: the item name followed by a full-width colon, and its
        // price passed to formatString with 2 as the digits argument and prefixed with "¥ ".
        for (int i = 0; i < orderDetail.getMaintenance_list().size(); i++) {
            View view = f.a(this, R.layout.item_weixiu);
            TextView tvType = (TextView) view.findViewById(R.id.tv_weixiu_type);
            tvType.setText(maintenance_list.get(i).getWeixiu() + "：");
            TextView tvCost = (TextView) view.findViewById(R.id.tv_weixiu_cost);
            tvCost.setText("\u00a5 " + StringUtils2.formatString(maintenance_list.get(i).getPirec(), 2));
            mLlWeixiuCost.addView(view);
        }

        // The total rows are added in a fixed order: order amount, coupon, points, then amount
        // paid. Each row is added only if its value is present.
        if (StringUtils2.isNotBlank(orderDetail.order_amount)) {
            View view2 = f.a(this, R.layout.item_weixiu_total);
            TextView tvName = (TextView) view2.findViewById(R.id.tv_name);
            tvName.setText("订单总金额：");
            TextView tvAmount = (TextView) view2.findViewById(R.id.tv_weixiu_total_amount);
            tvAmount.setText("\u00a5 " + orderDetail.order_amount);
            mLlWeixiuTotalCost.addView(view2);
        }

        // A coupon_log_id of "0" means no coupon row. Any other value adds a discount row shown as
        // "- ¥ " plus coupon_amount.
        if (!orderDetail.coupon_log_id.equals("0")) {
            View v1 = f.a(this, R.layout.item_weixiu_total);
            TextView tvName1 = (TextView) v1.findViewById(R.id.tv_name);
            tvName1.setText("使用优惠券：");
            TextView tvAmount1 = (TextView) v1.findViewById(R.id.tv_weixiu_total_amount);
            tvAmount1.setText("- \u00A5 " + StringUtils2.formatString(orderDetail.coupon_amount, 2));
            mLlWeixiuTotalCost.addView(v1);
        }

        // Points are shown as money at 100 points per unit: integral "250" becomes 250 / 100d =
        // 2.5 before formatting. The row is skipped when the value is blank or parses to 0.
        if (StringUtils2.isNotBlank(orderDetail.integral) && Integer.parseInt(orderDetail.integral) != 0) {
            View v2 = f.a(this, R.layout.item_weixiu_total);
            TextView tvName2 = (TextView) v2.findViewById(R.id.tv_name);
            tvName2.setText("使用积分：");
            TextView tvAmount2 = (TextView) v2.findViewById(R.id.tv_weixiu_total_amount);
            tvAmount2.setText("- \u00a5 " + StringUtils2.formatDouble(Integer.parseInt(orderDetail.integral) / 100d, 2));
            mLlWeixiuTotalCost.addView(v2);
        }

        // The final paid amount is shown exactly as received, with only the "¥ " prefix added.
        if (StringUtils2.isNotBlank(orderDetail.amount)) {
            View view3 = f.a(this, R.layout.item_weixiu_total);
            TextView tvNameReal = (TextView) view3.findViewById(R.id.tv_name);
            tvNameReal.setText("实付金额：");
            TextView tvAmountReal = (TextView) view3.findViewById(R.id.tv_weixiu_total_amount);
            tvAmountReal.setText("\u00a5 " + orderDetail.amount);
            mLlWeixiuTotalCost.addView(view3);
        }
    }

    // <editor-fold desc="Button events">
    @OnClick(R.id.ll_maintainer_info)
    public void jumpToLocMaster() {
        // Opens the worker-location screen with the order's stored coordinates (ipcode_w as
        // latitude, ipcode_j as longitude), the worker's taking time and the worker's uid. It
        // reads getWork() without a check, so it relies on the card being visible only when a
        // worker exists.
        ARouter.getInstance().build("/maintainer/loc_master")
                .withString("latitude", orderDetail.ipcode_w)
                .withString("longitude",orderDetail.ipcode_j)
                .withString("master_taking_time",orderDetail.master_taking_time)
                .withString("master_id",orderDetail.getWork().getUid())
                .navigation();

    }
    @OnClick(R.id.rl_maintainer_info_content)
    public void jumpToMaintainerDetails() {
        // Opens the worker details screen with its action button hidden, but only once an order
        // with a worker has been loaded.
        if (orderDetail != null && orderDetail.getWork() != null) {
            ARouter.getInstance().build("/maintainer/details")
                    .withString("work_id", orderDetail.getWork().getWork_id())
                    .withBoolean("is_visible_button", false)
                    .navigation();
        }
    }

    // btnLeft Click Event
    @OnClick(R.id.btn_left)
    public void onClickLeftButton() {
        // Accepted and processing orders offer a cancel confirmation, and a cancel request offers
        // "agree to cancel". Any other status makes this button do nothing.
        switch (orderDetail.order_status) {
            case acceptedStatus:
            case processingStatus:
                // If the order status is accepted or processing, customer can cancel the order.
                DialogUtils.getInstance().showConfirmDialog(this, "取消订单", "您确定要取消订单吗？", "确定", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The cancel request is sent only after the user confirms in the dialog.
                        b.cancelOrder();
                    }
                });
                break;
            case cancelRequestStatus:
                // If the order status is cancel requested, the customer can agree to cancel the order.
                DialogUtils.getInstance().showConfirmDialog(this, "取消订单", "您确定要同意取消该订单吗？", "确定", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        b.agreeCancel();
                    }
                });
                break;
        }
    }

    @OnClick(R.id.btn_right)
    public void onClickRightButton() {
        // Acts on the same status codes that showOrderDetail used to set this button's text, so
        // the label and the action stay in step.
        switch (orderDetail.order_status) {
            case pendingStatus:
                // If the order status is pending, customer can cancel the order.
                DialogUtils.getInstance().showConfirmDialog(this, "取消订单", "您确定要取消订单吗？", "确定", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        b.cancelOrder();
                    }
                });
                break;
            case acceptedStatus:
            case processingStatus:
            case cancelRequestStatus:
                // Call the maintainer, or the service company when no maintainer is assigned.
                if (orderDetail.getWork() == null) {
                    b.callPhone(orderDetail.getWork_company().getMobileX());
                } else {
                    b.callPhone(orderDetail.getWork().getMobile());
                }

                break;
            case awaitingPaymentStatus:
                // If the order status is awaiting payment, user should make payment.
                ARouter.getInstance().build("/order/pay").withString("order_id", orderId).navigation();
                break;
            case awaitingReviewStatus:
                // If the order status is awaiting the review, customer should give the maintainer some review.
                ARouter.getInstance().build("/order/evaluation").withString("order_id", orderId).withString("user_master_id", orderDetail.user_master_id).withString("user_company_id", orderDetail.user_company_id).navigation();
                break;
            case completedStatus:
                // If the order status is completed, customer can view more details of the review.
                ARouter.getInstance().build("/order/evaluation/details")
                        .withString("order_id", orderId)
                        .withBoolean("is_visible_button", false)
                        .navigation();
                break;
            case cancelApprovedStatus:
                // If the order status is cancel approved, show the confirm dialog and do further operation.
                DialogUtils.getInstance().showConfirmDialog(this, "指派订单", "该订单将由系统重新指派，是否确定？", "确定", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        b.reassignOrder();
                    }
                });
                break;
        }
    }
    // </editor-fold>

    @Subscriber(tag = "order_status")
    public void onOrderStatusChange(EmptyMarkerTwo emptyMarkerTwo) {
        // Reload order detail.
        b.loadOrderDetail(orderId);
    }

}
