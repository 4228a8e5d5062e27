/*
 * Copies the views of the order details layout into fields of an OrderDetailsActivity and sends
 * clicks on five views to its methods. The constructor does all lookups and wiring in one pass.
 * unbind later undoes both. It nulls the activity's fields and removes the listeners from the
 * views kept in this class. The two must run in that order: unbind needs the constructor to have
 * filled every view field, and it may run only once.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.ui.widget.ExtendsNineGrid;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Implements Unbinder so the holder of this object can release the activity's views with a single
 * unbind call.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private OrderDetailsActivity target;

    /**
     * Each view that gets a click listener is kept here so unbind can detach the listener.
     * btnPriceView is the only reference to the price view, because the activity has no field for
     * it.
     */
    private View btnLeftView;
    private View btnRightView;
    private View maintainerInfoView;
    private View seeLocationView;
    private View btnPriceView;

    /**
     * Must run on the UI thread with source already holding the inflated layout. Each required
     * lookup throws if the id is missing or the view has another type, and the quoted description
     * names the field or method in that error.
     */
    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'mTvOrderStatus'", TextView.class);
        target.mTvOrderStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status_desc, "field 'mTvOrderStatusDesc'", TextView.class);
        target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'mTvContacts'", TextView.class);
        target.mTvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'mTvContactMobile'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvApplianceType = Utils.findRequiredViewAsType(source, R.id.tv_appliance_type, "field 'mTvApplianceType'", TextView.class);
        target.mTvApplianceBrand = Utils.findRequiredViewAsType(source, R.id.tv_appliance_brand, "field 'mTvApplianceBrand'", TextView.class);
        target.mTvFaultDescription = Utils.findRequiredViewAsType(source, R.id.tv_fault_description, "field 'mTvFaultDescription'", TextView.class);
        target.mTvRepairNumber = Utils.findRequiredViewAsType(source, R.id.tv_repair_number, "field 'mTvRepairNumber'", TextView.class);
        target.mTvDoorTime = Utils.findRequiredViewAsType(source, R.id.tv_door_time, "field 'mTvDoorTime'", TextView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickname'", TextView.class);
        target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mNgvPicture = Utils.findRequiredViewAsType(source, R.id.ngv_picture, "field 'mNgvPicture'", ExtendsNineGrid.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", MaterialRatingBar.class);
        target.mLlWeixiuCost = Utils.findRequiredViewAsType(source, R.id.ll_weixiu_cost, "field 'mLlWeixiuCost'", AutoLinearLayout.class);
        // Reused for each clickable view: findRequiredView gets the untyped view, castView types
        // it for the activity field, and the untyped reference is stored for unbind and given the
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClickLeftButton'");
        target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", Button.class);
        btnLeftView = view;
        // DebouncingOnClickListener drops further clicks until its reset has been posted back to
        // the main thread, so a fast double tap calls onClickLeftButton only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLeftButton();
            }
        });
        // Same pattern as the left button, sending debounced clicks to onClickRightButton.
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClickRightButton'");
        target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRightButton();
            }
        });
        target.mRlOrderDetailsButton = Utils.findRequiredViewAsType(source, R.id.rl_order_details_button, "field 'mRlOrderDetailsButton'", AutoLinearLayout.class);
        target.mLlMaintainerInfo = Utils.findRequiredViewAsType(source, R.id.ll_maintainer_info, "field 'mLlMaintainerInfo'", AutoLinearLayout.class);
        // The whole maintainer info row is clickable, not a single button, and its clicks go to
        // jumpToMaintainerDetails.
        view = Utils.findRequiredView(source, R.id.rl_maintainer_info_content, "field 'mRlMaintainerInfoContent' and method 'jumpToMaintainerDetails'");
        target.mRlMaintainerInfoContent = Utils.castView(view, R.id.rl_maintainer_info_content, "field 'mRlMaintainerInfoContent'", AutoRelativeLayout.class);
        maintainerInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToMaintainerDetails();
            }
        });
        target.mLlWeiXiu = Utils.findRequiredViewAsType(source, R.id.ll_weixiu, "field 'mLlWeiXiu'", AutoLinearLayout.class);
        target.mLlWeixiuTotalCost = Utils.findRequiredViewAsType(source, R.id.ll_weixiu_total_cost, "field 'mLlWeixiuTotalCost'", AutoLinearLayout.class);
        target.mTvServiceInforTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_infor_title, "field 'mTvServiceInforTitle'", TextView.class);
        target.mTvServiceTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_type_title, "field 'mTvServiceTypeTitle'", TextView.class);
        target.mTvServiceBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_brand_title, "field 'mTvServiceBrandTitle'", TextView.class);
        target.mTvServiceDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_details_title, "field 'mTvServiceDetailsTitle'", TextView.class);
        target.mTvServiceCostTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_cost_title, "field 'mTvServiceCostTitle'", TextView.class);
        target.mTvServiceNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_serivice_number_title, "field 'mTvServiceNumberTitle'", TextView.class);
        target.locMasterTv = Utils.findRequiredViewAsType(source, R.id.loc_master_tv, "field 'locMasterTv'", TextView.class);
        // The location icon is stored both as a typed ImageView field and as a plain view, so its
        // listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.see_staff_location, "field 'mSeeLocation' and method 'jumpToLocMaster'");
        target.mSeeLocation = Utils.castView(view, R.id.see_staff_location, "field 'mSeeLocation'", ImageView.class);
        seeLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToLocMaster();
            }
        });
        target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);

        // Bound only for its click: the description names just the method Price, because no
        // activity field receives this view.
        view = Utils.findRequiredView(source, R.id.btn_price, "method 'Price'");
        btnPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Price();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field lets the activity drop its views after unbinding; code that
        // touches them afterwards gets null.
        target.mCoordinatorLayout = null;
        target.mTvOrderStatus = null;
        target.mTvOrderStatusDesc = null;
        target.mTvContacts = null;
        target.mTvContactMobile = null;
        target.mTvAddress = null;
        target.mTvApplianceType = null;
        target.mTvApplianceBrand = null;
        target.mTvFaultDescription = null;
        target.mTvRepairNumber = null;
        target.mTvDoorTime = null;
        target.mTvNickname = null;
        target.mTvSource = null;
        target.mIvAvatar = null;
        target.mNgvPicture = null;
        target.mRatingBar = null;
        target.mLlWeixiuCost = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mRlOrderDetailsButton = null;
        target.mLlMaintainerInfo = null;
        target.mRlMaintainerInfoContent = null;
        target.mLlWeiXiu = null;
        target.mLlWeixiuTotalCost = null;
        target.mTvServiceInforTitle = null;
        target.mTvServiceTypeTitle = null;
        target.mTvServiceBrandTitle = null;
        target.mTvServiceDetailsTitle = null;
        target.mTvServiceCostTitle = null;
        target.mTvServiceNumberTitle = null;
        target.locMasterTv = null;
        target.mSeeLocation = null;
        target.tv_add_time = null;

        // The anonymous listeners reach the activity through target, so they are removed from each
        // stored view before the view reference is dropped. Each stored view is non-null only
        // after the constructor has finished.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        maintainerInfoView.setOnClickListener(null);
        maintainerInfoView = null;
        seeLocationView.setOnClickListener(null);
        seeLocationView = null;
        btnPriceView.setOnClickListener(null);
        btnPriceView = null;

    }
}
