/*
 * Lets the user fill in and submit a service booking for one appliance category, using a
 * BookingPresenter for description loading, picture handling and the final submission. The
 * category arrives in the launch intent, and extras decide whether the brand and warranty sections
 * are shown. Brand, location and chosen maintainer come back through tagged event-bus subscribers,
 * and the promotion comes back through onActivityResult. Two radio groups share one listener that
 * keeps guaranteeType and orderType in step with the checked buttons. submitOrder validates the
 * fields in a fixed order, then copies the form and the stored selections into an Order for the
 * presenter.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.autolayout.AutoFrameLayout;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerServiceApplianceComponent;
import com.beltetec.zhangxunbao.di.module.ServiceApplianceModule;
import com.beltetec.zhangxunbao.event.GeocodeResultHolder;
import com.beltetec.zhangxunbao.event.MaintainerEvent;
import com.beltetec.zhangxunbao.event.ServiceBrandHolder;
import com.beltetec.zhangxunbao.mvp.common.SpacesItemDecoration;
import com.beltetec.zhangxunbao.mvp.contract.OrderCreateContract;
import com.beltetec.zhangxunbao.mvp.model.entity.MarketingBean;
import com.beltetec.zhangxunbao.mvp.model.entity.Order;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceBrand;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceDescription;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceThing;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.presenter.BookingPresenter;
import com.beltetec.zhangxunbao.mvp.ui.widget.ItemsDialog;
import com.beltetec.zhangxunbao.mvp.ui.widget.ServiceDescriptionDialog;
import com.beltetec.zhangxunbao.utils.DateUtils;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.StringUtils2;
import com.beltetec.zhangxunbao.utils.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.simple.eventbus.Subscriber;

/**
 * Registered as the checked-change listener of both the repair-type group and the warranty group,
 * so onCheckedChanged tells them apart only by the checked button id.
 */
public class ServiceApplianceActivity extends BaseActivity<BookingPresenter> implements RadioGroup.OnCheckedChangeListener, OrderCreateContract.View2 {

    ServiceThing serviceThing;

    @BindView(R.id.rv_pictures)
    RecyclerView mRvPictures;

    @BindView(R.id.rg_repairs_type)
    RadioGroup mRgRepairsType;

    @BindView(R.id.tv_qu_address)
    TextView mTvQuAddress;

    @BindView(R.id.et_confirm_detailed_address)
    EditText mEtAddress;

    @BindView(R.id.et_contact)
    EditText mEtContact;

    @BindView(R.id.et_phone_number)
    EditText mEtMobile;

    @BindView(R.id.tv_upload_desc)
    TextView mTvUploadDesc;

    @BindView(R.id.tv_confirm_door_time)
    TextView mTvDoorTime;

    @BindView(R.id.fl_warranty_description)
    AutoFrameLayout mFlWarrantyDescription;

    @BindView(R.id.tv_service_description_hint)
    TextView mTvDescriptionHint;
    @BindView(R.id.fl_service_description)
    FrameLayout serverDescFL;
    @BindView(R.id.rg_warranty_describe)
    RadioGroup mRgWarrantyDescribe;

    private ServiceDescriptionDialog serviceDescriptionDialog;

    @BindView(R.id.rb_engineer_maintenance)
    RadioButton rb_engineer_maintenance;

    @BindView(R.id.rb_enterprise_maintenance)
    RadioButton rb_ent;

    @BindView(R.id.tv_enterprise_maintenance_hint)
    TextView mTvEnterpriseHint;

    @BindView(R.id.tv_engineer_maintenance_hint)
    TextView mTvEngineerHint;

    @BindView(R.id.fl_service_brand)
    AutoFrameLayout mFlServiceBrand;

    @BindView(R.id.huodongname)
    TextView huodongname;

    @BindView(R.id.gotohuodongActivity)
    LinearLayout gotoHuodongActivity;
    @BindView(R.id.balcony_count_edit)
    EditText balconyCountEdit;
    @BindView(R.id.hall_count_edit)
    EditText hallCountEdit;
    @BindView(R.id.house_address_edit)
    EditText houseAddressEdit;
    @BindView(R.id.house_area_edit)
    EditText houseAreaEdit;

    @BindView(R.id.toilet_count_edit)
    EditText toiletCountEdit;

    @BindView(R.id.tv_service_brand_hint)
    TextView mTvBrandHint;

    @BindView(R.id.house_ll)
    LinearLayout houseLL;

    @BindView(R.id.tv_house_state_hint)
    TextView houseStateTv;

    @BindView(R.id.tv_service_package_hint)
    TextView packageTv;

    @BindView(R.id.room_count_edit)
    EditText roomCountEdit;

    @BindView(R.id.tv_fault_pictures)
    TextView photosTv;

    /**
     * Read once from the "is_visible_brand" extra; when true, a brand and a warranty choice are
     * required before navigation or submission.
     */
    private boolean brandVisible;

    private static String activityListUrl = "https://app.example/index.php?g=user&m=activity&a=&a=app_activity_list";

    private RxPermissions rxPermissions;

    /**
     * Starts with an empty brand_id, so the brand checks fail until a "service_brand" event
     * replaces it.
     */
    private ServiceBrand serviceBrand = new ServiceBrand("", "");

    private Gson gson = new Gson();

    private MaterialDialog loadingDialog;

    /**
     * Stays null until a "location_data" event arrives; several actions refuse to proceed while it
     * is null, and submitOrder reads the order coordinates from it.
     */
    private ReverseGeoCodeResult geoCodeResult;

    /**
     * Shared by every loadActivityByCity call and cleared at the start of each, so parameters from
     * an earlier city never leak into the next request.
     */
    private HashMap<String, String> requestParams = new HashMap<>();

    /**
     * -1 means no warranty choice yet; onCheckedChanged sets 1, 2 or 0, and submitOrder forces 0
     * when the brand section is hidden.
     */
    private int guaranteeType = -1;

    /**
     * Filled from a "service_maintainer" event and cleared when the non-specific repair button is
     * checked; sent as user_master_id.
     */
    private String userMasterId = "";

    /**
     * Set and cleared together with userMasterId; sent as user_company_id.
     */
    private String userCompanyId = "";

    /**
     * 1 for the non-specific repair button, 2 once an enterprise or engineer button is checked.
     */
    private int orderType = 1;

    /**
     * Text forms of the geocoded coordinates, set only by onLocationInforChange and passed to the
     * maintainer list screens.
     */
    String latitude;
    String longitude;

    /**
     * Set by the activity-list response or by the promotion picker result; it may still be null at
     * submission if neither has set it.
     */
    String activityId;

    boolean flag = false;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_service_appliance;
    }

    @Override
    public void showLoading() {
        // The returned dialog is kept so that hideLoading can dismiss the same instance.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在提交,请稍后...", false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Created before Dagger injection so getPermissions can hand this instance to whatever
        // asks for it.
        rxPermissions = new RxPermissions(this);
        DaggerServiceApplianceComponent.builder().appComponent(appComponent)
                .serviceApplianceModule(new ServiceApplianceModule(this))
                .build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        com.jess.arms.d.f.a(message);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Must be read before anything else here, because the title, the description request and
        // the later validation all use this object's fields.
        serviceThing = (ServiceThing) getIntent().getSerializableExtra("service_thing");

        setTitle(serviceThing.cat_name);
        // The presenter is initialised before the descriptions are requested and the picture
        // adapter is built.
        mPresenter.init(this);

        mPresenter.loadServiceDescriptions(serviceThing.cat_id, false);

        mPresenter.openImagePicker();

        // Absent extra means false, so by default the brand and warranty frames are hidden and no
        // warranty listener is attached.
        brandVisible = getIntent().getBooleanExtra("is_visible_brand", false);

        if (!brandVisible) {
            mFlServiceBrand.setVisibility(View.GONE);
            mFlWarrantyDescription.setVisibility(View.GONE);
        } else {
            // 保修
            mRgWarrantyDescribe.setOnCheckedChangeListener(this);
        }

        // 过保
        if (getIntent().getBooleanExtra("", false)) {
            mFlWarrantyDescription.setVisibility(View.GONE);
            // With the warranty frame hidden, guaranteeType is preset to 2, which also lets the
            // engineer route pass its warranty checks.
            guaranteeType = 2;
        }

        // For this category the fault-description frame is swapped for the house form, and
        // submitOrder builds the description from the house fields instead.
        if (serviceThing.cat_name.equals("")) {
            photosTv.setText("");

            serverDescFL.setVisibility(View.GONE);
            houseLL.setVisibility(View.VISIBLE);
        }

        mRgRepairsType.setOnCheckedChangeListener(this);

        // The callback removes the five-character "other" marker from the chosen text; for example
        // "abcotherxyz" keeps indexes 0–2 and everything from index 8, giving "abcxyz".
        serviceDescriptionDialog = new ServiceDescriptionDialog().init(this, new ServiceDescriptionDialog.onClickAlertBtnListener() {
            @Override
            public void getServiceDescription(String des) {
                // 去掉描述中的 "other" 标记
                mTvDescriptionHint.setText(des.substring(0, des.indexOf("other")) +
                        des.substring((des.indexOf("other") + 5), des.length()));
            }
        });

        setupPictureList();

        // Trimmed twice so the same trimmed text is both tested for emptiness and shown, followed
        // by a newline.
        if (StringUtils2.isNotEmpty(serviceThing.upload_desc.trim())) {
            mTvUploadDesc.setText("" + serviceThing.upload_desc.trim() + "\n");
        }

        User user = UserManager.getInstance(this).getUser();
        mEtContact.setText(user.getUser_nicename());
        mEtMobile.setText(user.getMobile());

        // The door time defaults to the current minute in the same "yyyy-MM-dd HH:mm" format the
        // picker writes, and submitOrder sends this text as best_time.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        final Date today = calendar.getTime();
        mTvDoorTime.setText(DateUtils.format(today, "yyyy-MM-dd HH:mm"));
        //初始按钮
        ((RadioButton) mRgRepairsType.getChildAt(0)).setChecked(true);

        // The first activity lookup uses the city saved in preferences; a later location event
        // triggers another lookup with the geocoded city.
        loadActivityByCity(PrefsUtils.getInstance(this).getString("city"));

    }


    /**
     * Posts the user's credentials and the city, then shows the first returned promotion and
     * stores its id.
     */
    public void loadActivityByCity(String cityName) {

        User user = UserManager.getInstance(this).getUser();

        requestParams.clear();

        requestParams.put("userid", user.getId());
        requestParams.put("user_id_app", user.getId());
        requestParams.put("user_pass", user.getUser_pass());
        requestParams.put("city", cityName);

        HttpUtils.post3(activityListUrl, requestParams, new HttpUtils.ResultCallback() {

            @Override
            public void onSuccess(String response) throws Exception {
                MarketingBean marketingBean = gson.fromJson(response, MarketingBean.class);
                // When flag is 1 but the array is empty, neither activityId nor the label changes,
                // so an earlier promotion stays selected.
                if (marketingBean.getFlag() == 1) {
                    if (marketingBean.getArray().size() > 0) {
                        activityId = marketingBean.getArray().get(0).getActivity_id();
                        huodongname.setText(marketingBean.getArray().get(0).getActivity_name());
                    }

                } else {
                    // Any other flag resets the id to "0" and shows a "no activity" label.
                    activityId = "0";
                    huodongname.setText("暂时没什么活动");
                }
            }

            // Network failures are ignored, leaving the current label and activityId untouched.
            @Override
            public void onFailure3(Request request, IOException e) {
            }
        });


    }


    /**
     * Lays out the pictures in a grid of four columns with the presenter's adapter.
     */
    private void setupPictureList() {
        com.jess.arms.d.f.a(mRvPictures, new GridLayoutManager(this, 4));
        mRvPictures.addItemDecoration(new SpacesItemDecoration(this));
        mRvPictures.setAdapter(mPresenter.initPictureAdapter(this));
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public RxPermissions getPermissions() {
        return rxPermissions;
    }

    @OnClick(R.id.fl_service_description)
    public void displayServiceDescriptionDialog() {
        // With no descriptions cached, a request is sent with the flag set to true; otherwise the
        // cached list is shown straight away through showSubmitSuccess.
        if (mPresenter.serviceDescriptions.size() == 0) {
            mPresenter.loadServiceDescriptions(serviceThing.cat_id, true);
        } else {
            showSubmitSuccess();
        }
    }

    @OnClick(R.id.fl_confirm_door_time)
    public void displayTimePicker() {
        // The picker range runs from now to ten days ahead.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        Calendar endCalendar = Calendar.getInstance();

        final Date today = calendar.getTime();

        endCalendar.add(Calendar.DATE, 10);
        // 时间选择器
        new com.bigkoo.pickerview.b.b(this, new com.bigkoo.pickerview.d.g() {
            @Override
            public void a(Date date, View view) {
                // A pick earlier than the moment the picker opened only shows a toast and leaves
                // the old time in place.
                if (date.before(today)) {
                    ToastUtils.showShort("");
                } else {
                    mTvDoorTime.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
                }
            }
        }).a(new boolean[]{true, true, true, true, true, false})
                .b("").c(-1).d(-16777216).a("   ")
                .a(-16777216).b(0xfff5f7fb).a(calendar, endCalendar)
                .d(-1).a("", "", "", ":", "", "").a().d();
    }

    @Override
    public void showSubmitSuccess() {
        // Opens the description dialog with the presenter's list and the currently shown
        // description text.
        serviceDescriptionDialog.show(mPresenter.serviceDescriptions, mTvDescriptionHint.getText().toString());
    }

    @OnClick(R.id.gotohuodongActivity)
    public void gotoSelectHuodong() {
        Intent it = new Intent(this, HuoDongActivity.class);
        // Request code 1 is the one onActivityResult checks when reading the chosen promotion.
        startActivityForResult(it, 1);
    }

    @OnClick(R.id.maintainer)
    public void jump(View v) {
        // The brand check comes first and applies only when brandVisible is true; the location
        // check always runs before navigating with maintainer_type 1.
        if (brandVisible && StringUtils2.isEmpty(serviceBrand.brand_id)) {
            ToastUtils.showLongSafe("");
            return;
        } else if (geoCodeResult == null) {
            showMessage("请通过定位获取地址");
            return;
        } else {
            ARouter
                    .getInstance()
                    .build("/maintainer/list")
                    .withInt("maintainer_type", 1)
                    .withString("jdcate_id", serviceThing.cat_id)
                    .withString("longitude", longitude)
                    .withString("latitude", latitude)
                    .withString("brand_id", serviceBrand.brand_id)
                    .withString("guarantee_type", guaranteeType + "")
                    .withParcelable("location", mPresenter.location)
                    .navigation();
        }

    }


    @OnClick(R.id.tv_qu_address)
    public void jumpToLocation() {
        // Opening the location screen changes no fields here; the address fields are filled only
        // by the "location_data" subscriber.
        com.xiasuhuei321.loadingdialog.view.b dialog = new com.xiasuhuei321.loadingdialog.view.b(this);
        dialog.a("").b("").a();
        ARouter
                .getInstance()
                .build("/user/location")
                .navigation();
        dialog.c();
    }

    @OnClick(R.id.fl_engineer_maintenance)
    public void jumpToMaintainerList(View view) {
        // All checks, including the location check, run only when brandVisible is true;
        // in-warranty (1) and uncertain (0) both refuse an engineer, so only 2 passes.
        if (brandVisible) {
            if (StringUtils2.isEmpty(serviceBrand.brand_id)) {
                ToastUtils.showLongSafe("");
                return;
            } else if (guaranteeType == -1) {
                showMessage("");
                return;
            } else if (guaranteeType == 1) {
                showMessage("保修期内不能指定工程师！");
                return;
            } else if (guaranteeType == 0) {
                showMessage("不确定不能指定工程师！");
                return;
            } else if (geoCodeResult == null) {
                showMessage("请通过定位获取地址");
                return;
            }
        }

        // This handler is bound only to this id, so the branch runs whenever the checks above
        // pass; maintainer_type 2 separates it from the jump route.
        if (view.getId() == R.id.fl_engineer_maintenance) {
            ARouter.getInstance().build("/maintainer/list")
                    .withString("longitude", longitude)
                    .withString("latitude", latitude)
                    .withInt("maintainer_type", 2)
                    .withString("jdcate_id", serviceThing.cat_id)
                    .withString("brand_id", serviceBrand.brand_id)
                    .withString("guarantee_type", guaranteeType + "")
                    .withParcelable("location", mPresenter.location)
                    .navigation();
        }


    }

    @OnClick(R.id.fl_service_brand)
    public void jumpToServiceBrand() {
        // The chosen brand returns through the "service_brand" subscriber, not through a result
        // callback.
        ARouter.getInstance().build("/service/brand").withString("cat_id", serviceThing.cat_id).navigation();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 with request code 1 carries the promotion name and id; result code 2 with
        // any other request is dropped, and every other result code goes to the presenter.
        if (resultCode == 2) {
            if (requestCode == 1) {
                String huodongnameStr = data.getStringExtra("huodongname");
                activityId = data.getStringExtra("huodongid");

                huodongname.setText(huodongnameStr);
            }
        } else {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Warranty buttons set guaranteeType and toggle the engineer button; repair-type buttons
        // set orderType and clear the other choice's hint text.
        switch (i) {
            case R.id.rb_warranty_period:
                guaranteeType = 1;
                // The engineer button is disabled for in-warranty and uncertain choices, matching
                // the refusals in jumpToMaintainerList.
                rb_engineer_maintenance.setEnabled(false);
                break;
            case R.id.rb_out_warranty_period:
                guaranteeType = 2;
                rb_engineer_maintenance.setEnabled(true);
                break;
            case R.id.rb_warranty_indeterminacy:
                guaranteeType = 0;
                rb_engineer_maintenance.setEnabled(false);
                break;
            // The non-specific choice clears both hints and both stored ids, so a maintainer
            // picked earlier is not sent with a non-specific order.
            case R.id.rb_non_specific_maintenance:
                mTvEnterpriseHint.setText("");
                mTvEngineerHint.setText("");
                userCompanyId = "";
                userMasterId = "";
                orderType = 1;
                break;
            case R.id.rb_enterprise_maintenance:
                mTvEngineerHint.setText("");
                orderType = 2;
                break;
            case R.id.rb_engineer_maintenance:
                mTvEnterpriseHint.setText("");
                orderType = 2;
                break;
            default:
                break;
        }
    }

    @Subscriber(tag = "location_data")
    public void onLocationInforChange(GeocodeResultHolder result) {
        // Province, city and district go into the area label, and street plus number prefill the
        // editable detailed address.
        geoCodeResult = result.result;
        mTvQuAddress.setText(result.result.getAddressDetail().province + " " +
                result.result.getAddressDetail().city + " " +
                result.result.getAddressDetail().district);
        mEtAddress.setText(result.result.getAddressDetail().street + " " + result.result.getAddressDetail().streetNumber);
        // Both coordinates are stored as strings for navigation extras; submitOrder reads them
        // again from geoCodeResult.
        latitude = String.valueOf(result.result.getLocation().latitude);
        longitude = String.valueOf(result.result.getLocation().longitude);
        String cityName = result.result.getAddressDetail().city;
        // The last character of the city name is dropped before the lookup, so a three-character
        // name sends its first two; an empty name is passed unchanged, which keeps substring from
        // getting a negative end.
        loadActivityByCity(cityName.isEmpty() ? cityName : cityName.substring(0, cityName.length() - 1));

    }

    @Subscriber(tag = "service_maintainer")
    public void onServiceMaintainerChange(MaintainerEvent event) {
        // A non-empty masterId checks the child at index 4 and shows the name as the engineer
        // hint; otherwise the child at index 2 is checked and the name goes to the enterprise
        // hint.
        if (StringUtils2.isNotEmpty(event.masterId)) {
            ((RadioButton) mRgRepairsType.getChildAt(4)).setChecked(true);
            mTvEngineerHint.setText(event.name);
        } else {
            ((RadioButton) mRgRepairsType.getChildAt(2)).setChecked(true);
            mTvEnterpriseHint.setText(event.name);
        }
        // The ids are stored after setChecked, so a listener run triggered by that check cannot
        // overwrite them.
        userMasterId = event.masterId;
        userCompanyId = event.companyId;
    }

    @Subscriber(tag = "service_brand")
    public void onServicebRrandChange(ServiceBrandHolder event) {
        // The whole brand object is replaced, so both brand_id and brand_name come from the event.
        serviceBrand = event.brand;
        mTvBrandHint.setText(serviceBrand.brand_name);
    }


    @OnClick(R.id.fl_house_state)
    public void showHouseState() {
        // Offers two fixed entries; the chosen text goes to houseStateTv, which submitOrder
        // requires to be non-empty.
        List<ServiceDescription> items = new ArrayList<>();

        ServiceDescription t = new ServiceDescription();
        t.guzhang = "";

        ServiceDescription t2 = new ServiceDescription();
        t2.guzhang = "";

        items.add(t);
        items.add(t2);

        ItemsDialog dialog = new ItemsDialog(this);
        dialog.setOnItemClickListener(new ItemsDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String body) {
                houseStateTv.setText(body);
            }
        });
        dialog.show(items);
    }

    @OnClick(R.id.fl_service_package)
    public void showPackages() {

        ItemsDialog dialog = new ItemsDialog(this);
        dialog.setOnItemClickListener(new ItemsDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String body) {
                packageTv.setText(body);
            }
        });
        // Reuses the presenter's description list as the package options, so it is empty until the
        // descriptions have loaded.
        dialog.show(mPresenter.serviceDescriptions);
    }


    @OnClick(R.id.tv_submit)
    public void submitOrder() {

        // With the brand section shown, the category, brand and (unless the preset extra is set)
        // warranty choice are checked; otherwise only the category is checked and guaranteeType is
        // forced to 0.
        if (brandVisible) {

            if (StringUtils2.isEmpty(serviceThing.cat_id)) {
                showMessage("请选择家电类型");
                return;
            } else if (StringUtils2.isEmpty(serviceBrand.brand_id)) {
                showMessage("请选择家电品牌");
                return;
            } else if (!getIntent().getBooleanExtra("", false)
                    && guaranteeType == -1) {
                showMessage("");
                return;
            }
        } else {
            guaranteeType = 0;

            if (StringUtils2.isEmpty(serviceThing.cat_id)) {
                showMessage("");
                return;
            }
        }

        // Contact, mobile, location and detailed address are checked in this order, and only the
        // first failure is shown.
        if (StringUtils2.isEmpty(mEtContact.getText().toString())) {
            showMessage("姓名不能为空...");
        } else if (!StringUtils2.isMobile(mEtMobile.getText().toString())) {
            showMessage("请输入有效的电话号码");
        } else if (geoCodeResult == null) {
            showMessage("请通过定位获取地址");
        } else if (StringUtils2.isEmpty(mEtAddress.getText().toString())) {
            showMessage("详细地址不能为空...");
        } else {

            // The fault description is the trimmed hint text.
            String how_oos = mTvDescriptionHint.getText().toString().trim();

            if (StringUtils2.isEmpty(how_oos) || how_oos.equals("")) {
                how_oos = "";
            }

            // For this category a package, all four room counts, the area, the house state and the
            // house address are required, and the description is replaced by their concatenation.
            if (serviceThing.cat_name.equals("")) {
                String origPackage = packageTv.getText().toString();
                if (StringUtils2.isEmpty(origPackage)) {
                    showMessage("");
                    return;
                }
                String roomCount = roomCountEdit.getText().toString();

                String hallCount = hallCountEdit.getText().toString();

                String toiletCount = toiletCountEdit.getText().toString();

                String balconyCount = balconyCountEdit.getText().toString();

                if (StringUtils2.isEmpty(roomCount) ||
                        StringUtils2.isEmpty(hallCount) ||
                        StringUtils2.isEmpty(toiletCount) ||
                        StringUtils2.isEmpty(balconyCount)
                        ) {
                    showMessage("");
                    return;
                }

                String houseArea = houseAreaEdit.getText().toString();

                if (StringUtils2.isEmpty(houseArea)) {
                    showMessage("请填写建筑面积");
                    return;
                }

                String houseState = houseStateTv.getText().toString();

                if (StringUtils2.isEmpty(houseState)) {
                    showMessage("");
                    return;
                }

                String houseAddress = houseAddressEdit.getText().toString();

                if (StringUtils2.isEmpty(houseAddress)) {
                    showMessage("请选择房屋地址");
                    return;
                }

                how_oos = origPackage + roomCount +
                        ("") + hallCount + ("") + toiletCount + ("") + balconyCount +
                        ("阳\n") + "建筑面积：" + houseArea + ("") + houseState +
                        ("") + houseAddress;
            }


            Order order = new Order();
            order.jdcate_id = (serviceThing.cat_id);
            order.brand_id = (serviceBrand.brand_id);
            order.guarantee_type = (guaranteeType) + "";
            order.address = (mEtAddress.getText().toString());
            order.qu_address = (mTvQuAddress.getText().toString());
            // ipcode_j takes longitude and ipcode_w takes latitude, both read from geoCodeResult
            // rather than the stored strings.
            order.ipcode_j = geoCodeResult.getLocation().longitude + "";
            order.ipcode_w = geoCodeResult.getLocation().latitude + "";
            order.mobile = (mEtMobile.getText().toString().trim());
            order.best_time = (mTvDoorTime.getText().toString());
            order.how_oos = (how_oos);
            // orderType is 1 or 2 depending on the last repair-type button checked.
            order.order_type = orderType + "";
            order.names = mEtContact.getText().toString();
            order.user_company_id = (userCompanyId);
            order.user_master_id = (userMasterId);
            order.activityid = activityId;
            // The city comes from preferences, not from the geocoded address.
            order.current_city = PrefsUtils.getInstance(this).getString("city");
            // The presenter drives showLoading and hideLoading around this call.
            mPresenter.submitOrder(order);
        }

    }
}
