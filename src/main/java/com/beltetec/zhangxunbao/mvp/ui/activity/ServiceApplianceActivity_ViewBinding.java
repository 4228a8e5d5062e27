/*
 * Connects ServiceApplianceActivity to its inflated layout. The constructor looks up each view by
 * id in source and stores it in the matching field of target. On ten clickable containers it also
 * installs a debouncing listener that forwards the click to a method of target. The View fields of
 * this object exist only so unbind can later detach those listeners. unbind nulls every field it
 * set on target and every listener, and a second call throws.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoFrameLayout;
import com.beltetec.zhangxunbao.R;

/**
 * Holds target only from construction until unbind; a null target marks the bindings as already
 * cleared.
 */
public class ServiceApplianceActivity_ViewBinding implements Unbinder {
    private ServiceApplianceActivity target;

    /**
     * Click-bound views kept so unbind can remove their listeners; the seven other such fields are
     * declared after the constructor.
     */
    private View serverDescView;
    private View brandView;
    private View huodongView;

    /**
     * Must run on the UI thread with the view that contains the activity's layout as source. Every
     * lookup here is required: ButterKnife's Utils throws IllegalStateException naming the quoted
     * field or method when an id is missing from source. A layout lacking any of these ids
     * therefore fails at bind time rather than later with a null field.
     */
    @UiThread
    public ServiceApplianceActivity_ViewBinding(ServiceApplianceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the view's class, so an id that points at a view of
        // another type fails here with a message naming the field.
        target.mTvBrandHint = Utils.findRequiredViewAsType(source, R.id.tv_service_brand_hint, "field 'mTvBrandHint'", TextView.class);
        target.mTvDescriptionHint = Utils.findRequiredViewAsType(source, R.id.tv_service_description_hint, "field 'mTvDescriptionHint'", TextView.class);
        target.mRgWarrantyDescribe = Utils.findRequiredViewAsType(source, R.id.rg_warranty_describe, "field 'mRgWarrantyDescribe'", RadioGroup.class);
        target.mRvPictures = Utils.findRequiredViewAsType(source, R.id.rv_pictures, "field 'mRvPictures'", RecyclerView.class);
        target.mTvUploadDesc = Utils.findRequiredViewAsType(source, R.id.tv_upload_desc, "field 'mTvUploadDesc'", TextView.class);
        target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtMobile'", EditText.class);
        target.mTvDoorTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_door_time, "field 'mTvDoorTime'", TextView.class);
        target.mTvQuAddress = Utils.findRequiredViewAsType(source, R.id.tv_qu_address, "field 'mTvQuAddress'", TextView.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_confirm_detailed_address, "field 'mEtAddress'", EditText.class);
        target.mTvEnterpriseHint = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_maintenance_hint, "field 'mTvEnterpriseHint'", TextView.class);
        target.mTvEngineerHint = Utils.findRequiredViewAsType(source, R.id.tv_engineer_maintenance_hint, "field 'mTvEngineerHint'", TextView.class);
        target.mRgRepairsType = Utils.findRequiredViewAsType(source, R.id.rg_repairs_type, "field 'mRgRepairsType'", RadioGroup.class);
        // One local reused for every view that needs a listener, whether or not it also fills a
        // field.
        View view;
        // The description names both the field and the click method, so a missing id reports both
        // in the exception.
        view = Utils.findRequiredView(source, R.id.fl_service_description, "field 'serverDescFL' and method 'displayServiceDescriptionDialog'");
        target.serverDescFL = Utils.castView(view, R.id.fl_service_description, "field 'serverDescFL'", FrameLayout.class);
        // Kept so unbind can clear the listener, which captures target; otherwise the view would
        // keep referring to the activity.
        serverDescView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous accepted click
        // has been re-enabled on the main thread, so a quick double tap calls the target method
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.displayServiceDescriptionDialog();
            }
        });
        target.photosTv = Utils.findRequiredViewAsType(source, R.id.tv_fault_pictures, "field 'photosTv'", TextView.class);


        target.houseLL = Utils.findRequiredViewAsType(source, R.id.house_ll, "field 'houseLL'", LinearLayout.class);
        target.packageTv = Utils.findRequiredViewAsType(source, R.id.tv_service_package_hint, "field 'packageTv'", TextView.class);
        target.houseStateTv = Utils.findRequiredViewAsType(source, R.id.tv_house_state_hint, "field 'houseStateTv'", TextView.class);

        target.roomCountEdit = Utils.findRequiredViewAsType(source, R.id.room_count_edit, "field 'roomCountEdit'", EditText.class);
        target.hallCountEdit = Utils.findRequiredViewAsType(source, R.id.hall_count_edit, "field 'hallCountEdit'", EditText.class);
        target.toiletCountEdit = Utils.findRequiredViewAsType(source, R.id.toilet_count_edit, "field 'toiletCountEdit'", EditText.class);
        target.balconyCountEdit = Utils.findRequiredViewAsType(source, R.id.balcony_count_edit, "field 'balconyCountEdit'", EditText.class);
        target.houseAreaEdit = Utils.findRequiredViewAsType(source, R.id.house_area_edit, "field 'houseAreaEdit'", EditText.class);
        target.houseAddressEdit = Utils.findRequiredViewAsType(source, R.id.house_address_edit, "field 'houseAddressEdit'", EditText.class);
        target.rb_engineer_maintenance = Utils.findRequiredViewAsType(source, R.id.rb_engineer_maintenance, "field 'rb_engineer_maintenance'", RadioButton.class);
        target.rb_ent = Utils.findRequiredViewAsType(source, R.id.rb_enterprise_maintenance, "field 'rb_ent'", RadioButton.class);


        view = Utils.findRequiredView(source, R.id.fl_service_brand, "field 'mFlServiceBrand' and method 'jumpToServiceBrand'");
        target.mFlServiceBrand = Utils.castView(view, R.id.fl_service_brand, "field 'mFlServiceBrand'", AutoFrameLayout.class);
        brandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToServiceBrand();
            }
        });
        target.mFlWarrantyDescription = Utils.findRequiredViewAsType(source, R.id.fl_warranty_description, "field 'mFlWarrantyDescription'", AutoFrameLayout.class);


        view = Utils.findRequiredView(source, R.id.gotohuodongActivity, "field 'gotoHuodongActivity' and method 'gotoSelectHuodong'");
        target.gotoHuodongActivity = Utils.castView(view, R.id.gotohuodongActivity, "field 'gotoHuodongActivity'", LinearLayout.class);
        huodongView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoSelectHuodong();
            }
        });
        target.huodongname = Utils.findRequiredViewAsType(source, R.id.huodongname, "field 'huodongname'", TextView.class);


        // From here on, views are bound only for clicks: no field of target is set, and each view
        // is held solely by a field of this object.
        view = Utils.findRequiredView(source, R.id.package_select_fl, "method 'showPackages'");
        packageSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPackages();
            }
        });
        view = Utils.findRequiredView(source, R.id.house_state_select_fl, "method 'showHouseState'");
        houseStateSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showHouseState();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_door_time, "method 'displayTimePicker'");
        doorTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.displayTimePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_location, "method 'jumpToLocation'");
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToLocation();
            }
        });
        // The clicked view is passed on to jumpToMaintainerList, as it is to jump below; the other
        // handlers take no argument.
        view = Utils.findRequiredView(source, R.id.fl_engineer_maintenance, "method 'jumpToMaintainerList'");
        engineerMaintenanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.jumpToMaintainerList(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_enterprise_maintenance, "method 'jump'");
        enterpriseMaintenanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.jump(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit_order, "method 'submitOrder'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitOrder();
            }
        });
    }
    /**
     * Declared after the constructor but assigned by it, like the three fields above; all seven
     * stay non-null until unbind.
     */
    private View packageSelectView;
    private View houseStateSelectView;
    private View doorTimeView;
    private View locationView;
    private View engineerMaintenanceView;
    private View enterpriseMaintenanceView;
    private View submitView;


    /**
     * Releases everything the constructor attached. target is read into a local and the field
     * cleared before any other work. A second call therefore fails the null check and throws
     * IllegalStateException instead of running on views already released.
     */
    @Override
    @CallSuper
    public void unbind() {
        ServiceApplianceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments every view field of target is null, so the activity must not
        // touch them once unbound.
        target.mTvBrandHint = null;
        target.mTvDescriptionHint = null;
        target.mRgWarrantyDescribe = null;
        target.mRvPictures = null;
        target.mTvUploadDesc = null;
        target.mEtContact = null;
        target.mEtMobile = null;
        target.mTvDoorTime = null;
        target.mTvQuAddress = null;
        target.mEtAddress = null;
        target.mTvEnterpriseHint = null;
        target.mTvEngineerHint = null;
        target.mRgRepairsType = null;
        target.serverDescFL = null;
        target.photosTv = null;


        target.houseLL = null;
        target.packageTv = null;
        target.houseStateTv = null;

        target.roomCountEdit = null;
        target.hallCountEdit = null;
        target.toiletCountEdit = null;
        target.balconyCountEdit = null;
        target.houseAreaEdit = null;
        target.houseAddressEdit = null;
        target.rb_engineer_maintenance = null;
        target.rb_ent = null;


        target.mFlServiceBrand = null;
        target.mFlWarrantyDescription = null;

        target.gotoHuodongActivity = null;
        target.huodongname = null;


        // Each listener is an anonymous class capturing target, so clearing it removes the view's
        // link to the activity; the view field is then nulled so this object holds no views.
        serverDescView.setOnClickListener(null);
        serverDescView = null;
        brandView.setOnClickListener(null);
        brandView = null;
        huodongView.setOnClickListener(null);
        huodongView = null;

        packageSelectView.setOnClickListener(null);
        packageSelectView = null;
        houseStateSelectView.setOnClickListener(null);
        houseStateSelectView = null;
        doorTimeView.setOnClickListener(null);
        doorTimeView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        engineerMaintenanceView.setOnClickListener(null);
        engineerMaintenanceView = null;
        enterpriseMaintenanceView.setOnClickListener(null);
        enterpriseMaintenanceView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
