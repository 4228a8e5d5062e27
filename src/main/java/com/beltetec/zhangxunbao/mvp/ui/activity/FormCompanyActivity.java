/*
 * Books a service visit with a company for one job. The launching intent supplies job, category
 * and company ids, and the form's contact and phone are prefilled from the stored user. In the
 * background the screen fetches the company's uid and the first promotion for the saved city.
 * Tapping a field fetches brands or fault descriptions from the server, picks a visit time within
 * ten days, or opens the location or promotion screen. Location comes back through an EventBus
 * subscriber, not an activity result. Submitting checks the fields and posts the order, then
 * uploads each chosen picture against the returned order id while opening the order details
 * screen.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.event.GeocodeResultHolder;
import com.beltetec.zhangxunbao.mvp.common.SpacesItemDecoration;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.BrandBeanrespone;
import com.beltetec.zhangxunbao.mvp.model.entity.EnterPriseMessage;
import com.beltetec.zhangxunbao.mvp.model.entity.MarketingBean;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceDescription;
import com.beltetec.zhangxunbao.mvp.model.entity.Uploadbean;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.model.entity.Xiadanbean;
import com.beltetec.zhangxunbao.mvp.ui.adapter.PictureAdapter;
import com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu.GlideImageLoader;
import com.beltetec.zhangxunbao.mvp.ui.widget.ServiceDescriptionDialog;
import com.beltetec.zhangxunbao.utils.DateUtils;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FormCompanyActivity extends AppCompatActivity implements View.OnClickListener  {

    /**
     * Server endpoints, one per request helper: fault descriptions for showServiceDescription,
     * promotions for loadActivity, order creation for submitOrder, company lookup for
     * loadCompanyInfo and brands for loadBrands.
     */
    public static String repairIndexUrl = "http://api.service.example/index.php?g=portal&m=jdcate&a=guzhang_index";
    private static String activityListUrl = "https://api.service.example/index.php?g=user&m=activity&a=&a=app_activity_list";
    private static String bespeakPostUrl = "https://api.service.example/index.php?g=user&m=bespeak&a=app_bespeak_post";
    private static String workCommUrl = "https://api.service.example/index.php?g=user&m=bespeak&a=app_work_comm";
    private static String companyBrandListUrl = "https://api.service.example/index.php?g=user&m=center&a=company_brand_list";
    //电话
    EditText phoneEdit;
    //联系人
    EditText contactEdit;
    //品牌
    String brandId = "";
    //地址
    EditText detailedAddressEdit;
    Button submitButton;
    TextView activityNameText;
    String workName;
    String workId;
    String catId;
    /**
     * Starts as the "uid" extra but is replaced by the server's uid when loadCompanyInfo gets flag
     * 1; submitOrder sends whichever value is current as user_company_id.
     */
    String companyUid;
    /**
     * Set by loadActivity from the first promotion, set to "0" when the server flag is not 1, or
     * replaced by the promotion screen's result in onActivityResult.
     */
    String activityId;
    /**
     * Filled only by the location_data subscriber; submitOrder reads its longitude and latitude,
     * so a location must have been picked before submitting.
     */
    private ReverseGeoCodeResult geoCodeResult;
    Intent intent;

    /**
     * Intent flags read in initView. isRepair decides the brand row's visibility and whether a
     * brand is required; both must be 1 for guarantee_type "1".
     */
    int isRepair;
    int isHomeRepair;

    /**
     * Shared by loadCompanyInfo, loadBrands, showServiceDescription and loadActivity. Each clears
     * it before filling it, so keys from an earlier request are not sent with the next one.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * brandGson parses brand and fault-description responses and gson parses the rest. Both are
     * plain Gson instances with no extra setup.
     */
    Gson brandGson = new Gson();
    Gson gson = new Gson();
    Context context;

    TextView doorTimeText;

    TextView districtText;

    TextView brandText;

    LinearLayout activityLayout;

    TextView serviceDescriptionHint;

    /**
     * Adapter data for the picture grid. It starts with one type-2 item with a null path, which
     * acts as the add-picture slot. Every picture item is inserted before it, so that slot always
     * stays last.
     */
    private List<PictureAdapter.PictureItem> pictureItems = new ArrayList<PictureAdapter.PictureItem>() {
        {
            add(new PictureAdapter.PictureItem(2, null));
        }
    };

    /**
     * Kept parallel to pictureItems minus the trailing slot. Index i here matches pictureItems
     * index i, which lets a tap remove the same position from both lists.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    PictureAdapter pictureAdapter;
    /**
     * The picture grid is started with request code 1, and so is the promotion screen;
     * onActivityResult tells the two apart only by result code.
     */
    private int imageRequestCode = 1;

    RecyclerView pictureRecycler;

    FrameLayout locationLayout;

    FrameLayout brandLayout;

    FrameLayout doorTimeLayout;

    FrameLayout serviceDescriptionLayout;

    TextView serviceDescriptionText;

    /**
     * Built once in initView. Its callback writes the chosen description into
     * serviceDescriptionText, and showServiceDescription later fills it with server data.
     */
    ServiceDescriptionDialog serviceDescriptionDialog;


    private void initView() {
        // The extras must be read before anything else here, because catId, workId and the two
        // flags drive the visibility and requests below. Reading catId with equals assumes the
        // "cat_id" extra is present.
        isRepair = intent.getIntExtra("isbaoxiu", 0);
        isHomeRepair = intent.getIntExtra("isjiadianweixiu", 0);
        workId = intent.getStringExtra("work_id");
        catId = intent.getStringExtra("cat_id");
        companyUid = intent.getStringExtra("uid");
        workName = intent.getStringExtra("work_name");
        //品牌
        brandLayout = (FrameLayout) findViewById(R.id.fl_service_brand);
        // Hidden for non-repair jobs, but categories "77" to "80" force the brand row visible even
        // when isRepair is 0, since the second check runs last.
        if (isRepair == 0) {
            brandLayout.setVisibility(View.GONE);
        }
        if (catId.equals("77") || catId.equals("78") || catId.equals("79") || catId.equals("80")) {
            brandLayout.setVisibility(View.VISIBLE);
        }
        brandLayout.setOnClickListener(this);
        pictureRecycler = (RecyclerView) findViewById(R.id.rv_pictures);
        // No case in onClick matches this id, so a click on the list itself falls to default. Taps
        // on pictures are handled by the adapter's child-click listener.
        pictureRecycler.setOnClickListener(this);
        serviceDescriptionLayout = (FrameLayout) findViewById(R.id.fl_service_description);
        serviceDescriptionLayout.setOnClickListener(this);
        serviceDescriptionText = (TextView) findViewById(R.id.tv_service_description_hint);
        //故障描述选择框
        serviceDescriptionDialog = new ServiceDescriptionDialog().init(this, new ServiceDescriptionDialog.onClickAlertBtnListener() {
            @Override
            public void getServiceDescription(String serviceDescription) {
                // Cuts the first occurrence of the five-character marker "other" out of the chosen
                // text and keeps both sides. For example, "Noise other Leak" becomes "Noise
                // Leak". This assumes the marker is present.
                serviceDescriptionText.setText(serviceDescription.substring(0, serviceDescription.indexOf("other")) + serviceDescription.substring(serviceDescription.indexOf("other") + 5, serviceDescription.length()));
            }
        });
        doorTimeLayout = (FrameLayout) findViewById(R.id.fl_door_time);
        doorTimeLayout.setOnClickListener(this);
        doorTimeText = (TextView) findViewById(R.id.tv_confirm_door_time);
        locationLayout = (FrameLayout) findViewById(R.id.fl_location);
        locationLayout.setOnClickListener(this);
        districtText=(TextView) findViewById(R.id.tv_qu_address);
        // The image picker singleton is set up before the adapter is attached, so the grid
        // activity it opens uses this loader and these settings.
        initImagePicker();
        detailedAddressEdit = (EditText) findViewById(R.id.et_confirm_detailed_address);
        com.jess.arms.d.f.a(pictureRecycler, new GridLayoutManager(this, 4));
        pictureRecycler.addItemDecoration(new SpacesItemDecoration(this));
        pictureRecycler.setAdapter(setupPictureAdapter(this));
        activityNameText = (TextView) findViewById(R.id.huodongname);
        // Starts the promotion lookup for the city saved in preferences. activityNameText was
        // looked up just above, so the callback has a view to write into.
        loadActivity(PrefsUtils.getInstance(getApplicationContext()).getString("city"));
        activityLayout = (LinearLayout) findViewById(R.id.gotohuodongActivity);
        activityLayout.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.btn_submit_order);
        submitButton.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.et_phone_number);
        contactEdit = (EditText) findViewById(R.id.et_contact);
        serviceDescriptionHint = (TextView) findViewById(R.id.tv_service_description_hint);

        // Only prefills the fields. The user can edit contact and phone, and submitOrder reads the
        // edited text rather than the stored user.
        User user = UserManager.getInstance(FormCompanyActivity.this).getUser();
        contactEdit.setText(user.getUser_nicename());
        phoneEdit.setText(user.getMobile());
        brandText = (TextView) findViewById(R.id.tv_service_brand_hint);
        // Runs last and reuses the shared params map right after loadActivity has filled it.
        // loadCompanyInfo clears the map first, so its request carries only work_id and
        // credentials.
        loadCompanyInfo();
    }

    /**
     * Kept as a field so the custom layout's button listener and loadBrands can both reach the
     * picker built in showBrandPicker. Each brand load replaces it with a new one.
     */
    com.bigkoo.pickerview.f.b brandPicker;


    /**
     * Builds a fresh picker from the server's brand list and fills it with brand names in the same
     * order as brands. Because of that order, the selected option index maps straight back to the
     * matching entry.
     */
    private void showBrandPicker(final ArrayList<BrandBeanrespone.ArrayBean> brands) {
        brandPicker = new com.bigkoo.pickerview.b.a_2(this, new com.bigkoo.pickerview.d.e() {
            @Override
            public void a(int options1, int option2, int options3, View v) {
                // options1 is the picked row. With brands [A, B], picking row 1 shows B's name and
                // stores B's brand_id in brandId for submitOrder.
                final String brand_name = brands.get(options1).brand_name.toString();
                brandText.setText(brand_name);
                brandId = brands.get(options1).brand_id.toString();
            }
        }
        )
                .b(false).a(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.d.a_2() {
                    @Override
                    public void a(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_add);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                brandPicker.k();
                                brandPicker.f();
                            }
                        });
                    }
                }
                ).a(true).a();

        // The names are copied in list order so that row i of the picker is brands.get(i).
        List<String> list = new ArrayList<>();
        for (int i = 0; i < brands.size(); i++) {
            list.add(brands.get(i).brand_name);
        }
        brandPicker.a(list);

    }


    /**
     * Sends every picture in selectedImages to its own upload request, tagged with the order id
     * that submitOrder got back. Each image gets its own OkHttpClient and call, so uploads run
     * independently and each one toasts its own result.
     */
    private void uploadImages(final String orderId) {
        final User user= UserManager.getInstance(this.getApplicationContext()).getUser();
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("user_id_app", user.getId());
        params.put("user_pass", user.getUser_pass());
        params.put("order_id", orderId);
        for (int i = 0; i < selectedImages.size(); i++) {
            // selectedImages.get(i).b is the same path field that onActivityResult puts into the
            // picture items.
            File imageFile1 = new File(selectedImages.get(i).b);
            top.zibin.luban.b.a(this)
                    .a(imageFile1)
                    .a(new top.zibin.luban.c() {
                        @Override
                        public void a() {

                        }
                        @Override
                        public void a(File file) {
                            //	创建okHttpClient对象
                            OkHttpClient mOkHttpClient = new OkHttpClient();

                            // The callback's file variant posts the file it is handed. The form
                            // part is always named "pic.png" whatever the source format, with the
                            // order id and credentials sent as extra parts.
                            final RequestBody requestFile =RequestBody.create(MediaType.parse("application/octet-stream"), file);
                            RequestBody body = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("image", "pic.png", requestFile)
                                    .addFormDataPart("order_id", orderId)
                                    .addFormDataPart("user_pass", user.getUser_pass())
                                    .addFormDataPart("user_id_app", user.getId())
                                    .build();
                            final String requestUrl = "https://api.service.example/index.php?g=user&m=bespeak&a=app_img_photo";
//        创建一个请求对象
                            okhttp3.Request request = new okhttp3.Request.Builder().url(requestUrl).post(body)
                                    .build();
//                  发送请求获取响应
                            mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                                @Override
                                public void onFailure(okhttp3.Call call, IOException e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShort("图片上传失败");
                                        }
                                    });
                                }
                                @Override
                                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                                    // OkHttp delivers this on a background thread, so the toast is
                                    // posted to the UI thread. A success toast appears only when
                                    // the parsed flag is 1, and any other flag shows nothing.
                                    String resultJson = response.body().string();
                                    Uploadbean upload =gson.fromJson(resultJson,Uploadbean.class);
                                    if(upload.getFlag()==1){
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showShort("下单成功!");
                                            }
                                        });
                                    }
                                }
                            });
                        }
                        @Override
                        public void a(Throwable e) {
                            // Also reached from a background callback, so the failure toast is
                            // posted through runOnUiThread like the network-failure branch.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort("图片上传失败");
                                }
                            });
                        }
                    }).a();
            }
    }

                    /**
                     * Looks up the job on the server to get the company's uid. The uid from the
                     * launching intent is overwritten only when the flag is 1.
                     */
                    private void loadCompanyInfo() {
                        final com.xiasuhuei321.loadingdialog.view.b loadingDialog = new com.xiasuhuei321.loadingdialog.view.b(this);
                        loadingDialog
                                .a("加载中")
                                .b("加载成功")
                                .c("加载失败")
                                .a(1L)
                                .a();

                        User user = UserManager.getInstance(FormCompanyActivity.this).getUser();
                        params.clear();
                        params.put("work_id", workId);
                        params.put("user_pass", user.getUser_pass());
                        params.put("user_id_app", user.getId());
                        HttpUtils.post3(workCommUrl, params, new HttpUtils.ResultCallback() {
                            @Override
                            public void onSuccess(String json) throws Exception {
                                EnterPriseMessage brandResult = gson.fromJson(json, EnterPriseMessage.class);
                                if (brandResult.getFlag() == 1) {
                                    companyUid = brandResult.getArray().getUid();
                                }
                                // Called on both success paths, whatever the flag, so the loading
                                // dialog shown above does not stay up.
                                loadingDialog.c();
                            }

                            @Override
                            public void onFailure3(Request request, IOException e) {
                                loadingDialog.c();
                                // A network failure closes the whole screen, because without this
                                // lookup the company id cannot be confirmed.
                                FormCompanyActivity.this.finish();
                            }
                        });
                    }

                    /**
                     * Fetches the company's brands for this job and category on every tap of the
                     * brand row, so the list always reflects the server.
                     */
                    private void loadBrands() {
                        User user = UserManager.getInstance(FormCompanyActivity.this).getUser();
                        params.clear();
                        params.put("work_id", workId);
                        params.put("cat_id", catId);
                        params.put("user_pass", user.getUser_pass());
                        params.put("user_id_app", user.getId());
                        HttpUtils.post3(companyBrandListUrl, params, new HttpUtils.ResultCallback() {
                            @Override
                            public void onSuccess(String json) throws Exception {
                                BrandBeanrespone brandResult = brandGson.fromJson(json, BrandBeanrespone.class);
                                if (brandResult.getFlag() == 1) {
                                    // The response list is copied into an ArrayList because
                                    // showBrandPicker takes an ArrayList. A new picker is built
                                    // from that copy before brandPicker is used on the next line.
                                    ArrayList<BrandBeanrespone.ArrayBean> brandPickerData = new ArrayList<>();
                                    for (int i = 0; i < brandResult.getArray().size(); i++) {
                                        brandPickerData.add(brandResult.getArray().get(i));
                                    }
                                    showBrandPicker(brandPickerData);
                                    brandPicker.d();
                                } else {
                                    // A flag other than 1 shows the server's message. A network
                                    // failure does nothing, so the brand row simply stays
                                    // unchanged.
                                    ToastUtils.showLong(brandResult.getMsg());
                                }
                            }

                            @Override
                            public void onFailure3(Request request, IOException e) {

                            }
                        });
                    }

                    //下订单
                    private void submitOrder() {
                /**
                 * 进行必填校验，申请保修时还需校验品牌
                 */
                        final User user = UserManager.getInstance(this.getApplicationContext()).getUser();
                        // Repair bookings also require a brand. Both branches stop at the first
                        // empty field with one shared toast and send nothing.
                        if (isRepair == 1) {
                            if (brandText.getText().toString().isEmpty() || contactEdit.getText().toString().isEmpty()
                                    || detailedAddressEdit.getText().toString().isEmpty() || phoneEdit.getText().toString().isEmpty()
                                    || doorTimeText.getText().toString().isEmpty() || serviceDescriptionHint.getText().toString().isEmpty()
                                    || districtText.getText().toString().isEmpty()) {
                                ToastUtils.showShort("请将信息补充完整！");
                                return;
                            }
                        } else {
                            if (contactEdit.getText().toString().isEmpty()
                                    || detailedAddressEdit.getText().toString().isEmpty() || phoneEdit.getText().toString().isEmpty()
                                    || doorTimeText.getText().toString().isEmpty() || serviceDescriptionHint.getText().toString().isEmpty()
                                    || districtText.getText().toString().isEmpty()) {
                                ToastUtils.showShort("请将信息补充完整！");
                                return;
                            }
                        }
                        String jdcate_id = catId;// 业务类型
                        String userCompanyId = companyUid;// 公司ID
                        String address = detailedAddressEdit.getText().toString(); // 地址不会是Null
                        String qu_address = districtText.getText().toString(); // 地址不会是Null
                        // Coordinates are sent as strings made by concatenation, for example a
                        // longitude of 116.4 becomes "116.4". geoCodeResult must already be set by
                        // the location subscriber.
                        String ipcode_j = geoCodeResult.getLocation().longitude + "";
                        String ipcode_w = geoCodeResult.getLocation().latitude + "";
                        String mobile = phoneEdit.getText().toString().trim(); // 不会是Null
                        String best_time = doorTimeText.getText().toString().trim(); // 不会是Null
                        String how_oos = serviceDescriptionHint.getText().toString().trim(); // 故障类型
                        // Whatever loadActivity or the promotion screen last stored; it may still
                        // be unset if neither has answered.
                        String activityId = this.activityId;
                        String name = contactEdit.getText().toString(); // 联系人真实姓名
                        String city = PrefsUtils.getInstance(this).getString("city"); // 服务城市
                        String order_type = "2"; // 订单类型
                        String guarantee_type; //保修类型，1是保修，2是不保修
                        // Only a repair job that is also a home-repair job counts as guaranteed.
                        // For example, isRepair 1 with isHomeRepair 0 sends "2".
                        if (isRepair == 1 && isHomeRepair == 1) {
                            guarantee_type = "1";
                        } else {
                            guarantee_type = "2";
                        }
                        // A local map is used instead of the shared field, so a lookup started
                        // while this request is being built cannot clear these order fields.
                        final HashMap<String, String> params = new HashMap<>();
                        params.clear();
                        params.put("jdcate_id", jdcate_id);
                        params.put("user_company_id", userCompanyId);
                        params.put("address", address);
                        params.put("qu_address", qu_address);
                        params.put("ipcode_j", ipcode_j);
                        params.put("ipcode_w", ipcode_w);
                        params.put("mobile", mobile);
                        params.put("best_time", best_time);
                        params.put("how_oos", how_oos);
                        params.put("activityid",activityId);
                        params.put("name", name);
                        params.put("city", city);
                        params.put("order_type", order_type);
                        params.put("guarantee_type", guarantee_type);
                        params.put("user_id_app", user.getId());
                        params.put("user_pass", user.getUser_pass());
                        params.put("brand_id", brandId);
                        HttpUtils.post3(bespeakPostUrl, params, new HttpUtils.ResultCallback() {
                            @Override
                            public void onSuccess(String json) throws Exception {
                                Xiadanbean xiadan =gson.fromJson(json,Xiadanbean.class);
                                if (xiadan.getFlag() == 1) {
                                    // The order id is trimmed before both uses. The uploads start
                                    // first and carry on by themselves after this activity
                                    // finishes and the details screen opens.
                                    String bespeakIDTemp=xiadan.getArray().getOrder_id().trim();
                                   uploadImages(bespeakIDTemp);
                                    Intent intent = new Intent(FormCompanyActivity.this, OrderDetailsActivity.class);
                                    intent.putExtra("order_id", xiadan.getArray().getOrder_id().trim());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // On a rejected order the toast shows the server message, the
                                    // flag and the raw response, and the form stays open for
                                    // another try.
                                    ToastUtils.showShort("下单失败!,"+xiadan.getMsg()+xiadan.getFlag()+"RESUlt"+json);
                                }
                            }

                            @Override
                            public void onFailure3(Request request, IOException e) {
                                ToastUtils.showShort("网络请求出错");
                            }
                        });
                    }

                    //上门服务时间选择
                    private void showDoorTimePicker() {

                        // startDate is taken when the picker opens. selectedDate2 is ten days
                        // later, and both calendars are handed to the picker builder below.
                        final Calendar selectedDate = Calendar.getInstance();
                        selectedDate.setTimeInMillis(System.currentTimeMillis());

                /*
                 * 当前日期开始十天
                 */
                        Calendar selectedDate2 = Calendar.getInstance();
                        selectedDate2.add(Calendar.DATE, 10);

                        //时间选择器
                        final Date startDate = selectedDate.getTime();
                        new com.bigkoo.pickerview.b.b(this, new com.bigkoo.pickerview.d.g() {
                            @Override
                            public void a(Date date, View v) {
                                // Any time earlier than the moment the picker opened is refused.
                                // Opening at 10:30 and picking 10:00 the same day toasts and
                                // leaves doorTimeText unchanged; a later time is shown as
                                // year-month-day hour:minute with no seconds.
                                if (date.before(startDate)) {
                                    ToastUtils.showShort("请重新选择合理时间！");
                                    return;
                                } else {
                                    doorTimeText.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
                                }
                            }
                        })
                                .a(new boolean[]{true, true, true, true, true, false}).b("请选择").c(-1)
                                .d(-16777216).a("   ").a(-16777216).b(-657413).a(selectedDate, selectedDate2)
                                .d(-1)
                                .a("", "", "", ":", "",
                                        "").a().d();
                    }

                    //故障描述选择
                    private void showServiceDescription() {
                        // Asks for the fault descriptions of this category each time the row is
                        // tapped, so the dialog always lists what the server currently returns.
                        params.clear();
                        params.put("cat_id", catId);
                        HttpUtils.post3(repairIndexUrl, params, new HttpUtils.ResultCallback() {
                            @Override
                            public void onSuccess(String json) throws Exception {

                                BaseJson base = brandGson.fromJson(json, BaseJson.class);
                                // The array part of the generic response is turned back into text
                                // and parsed again into typed ServiceDescription objects. The
                                // current description text is passed to the dialog together with
                                // that list.
                                List<ServiceDescription> s=parseList(base.array.toString(),ServiceDescription[].class);
                                serviceDescriptionDialog.show(s,serviceDescriptionText.getText().toString());
                            }

                            @Override
                            public void onFailure3(Request request, IOException e) {
                            }
                        });
                    }

                    /**
                     * Parses a JSON array into T[] and wraps it with Arrays.asList. The result is
                     * fixed-size and backed by the array, so add or remove on it throws
                     * UnsupportedOperationException.
                     */
                    public static  <T>List<T> parseList(String json,Class<T[]> clazz){
                        T[] arr=new Gson().fromJson(json,clazz);
                        return Arrays.asList(arr);
                    }


                    /**
                     * 添加图片的适配器
                     */
                    public PictureAdapter setupPictureAdapter(Context context) {
                        // Stores the given context in the field as a side effect, then builds the
                        // adapter over pictureItems so that later changes to that list are shown
                        // after notifyDataSetChanged.
                        this.context = context;
                        pictureAdapter = new PictureAdapter(pictureItems, "service");
                        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // The last position is always the add slot, which opens the
                                // picture grid with the current selection. Any other position
                                // removes one picture: with [p0, p1, add], tapping 1 drops p1 from
                                // both lists and leaves [p0, add].
                                if (position == pictureItems.size() - 1) {
                                    Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
                                    intent.putExtra("IMAGES", selectedImages);
                                    startActivityForResult(intent, imageRequestCode);
                                } else {
                                    selectedImages.remove(position);
                                    pictureItems.remove(position);
                                    pictureAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        return pictureAdapter;
                    }

                    /**
                     * 照片显示工具初始化
                     */
                    public void initImagePicker() {
                        // ImagePicker is a shared singleton, so the loader and options set here
                        // stay in effect for any later screen that uses it.
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        imagePicker.setImageLoader(new GlideImageLoader());
                        imagePicker.b(true);
                        imagePicker.a(false);
                        imagePicker.a(9);
                    }


                    /**
                     * Looks up the promotions for a city, sending the user's id as both userid and
                     * user_id_app. Only the first entry returned is used.
                     */
                    public void loadActivity(String city) {
                        User user = UserManager.getInstance(FormCompanyActivity.this).getUser();
                        params.clear();
                        params.put("userid", user.getId());
                        params.put("user_id_app", user.getId());//登录用户的id
                        params.put("user_pass", user.getUser_pass());
                        params.put("city", city);
                        HttpUtils.post3(activityListUrl, params, new HttpUtils.ResultCallback() {
                            @Override
                            public void onSuccess(String response) throws Exception {
                                MarketingBean marketingBean = gson.fromJson(response, MarketingBean.class);
                                if (marketingBean.getFlag() == 1) {
                                    // A flag of 1 with an empty list leaves activityId and the
                                    // label as they were. Only a flag other than 1 sets "0" and
                                    // the "nothing for now" text.
                                    if (marketingBean.getArray().size() > 0) {
                                        activityId = marketingBean.getArray().get(0).getActivity_id();
                                        activityNameText.setText(marketingBean.getArray().get(0).getActivity_name());
                                    }
                                } else {
                                    activityId = "0";
                                    activityNameText.setText("暂时没什么活动");
                                }
                            }

                            @Override
                            public void onFailure3(Request request, IOException e) {
                                ToastUtils.showShort("网络请求出错");
                            }
                        });
                    }


                    /**
                     * 选择图片和活动后的返回结果
                     */

                    @Override
                    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // Picture results are recognized by the picker's result code together with
                        // request code 1, because the promotion screen also uses request code 1.
                        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                            if (data != null && requestCode == imageRequestCode) {
                                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                                // Both branches end with the pictures in selection order followed
                                // by the add slot. With three picked images the else branch builds
                                // [add], then [i0, add], [i0, i1, add] and [i0, i1, i2, add],
                                // because each insert goes just before the last item.
                                if (pictureItems.size() > 1 && selectedImages.size() <= 1) {
                                    // Clearing the sublist removes every item except the trailing
                                    // add slot, which is reused rather than created again.
                                    pictureItems.subList(0, pictureItems.size() - 1).clear();
                                    for (int i = 0; i < selectedImages.size(); i++) {
                                        pictureItems.add(pictureItems.size() - 1, new PictureAdapter.PictureItem(1, selectedImages.get(i).b));
                                    }
                                    pictureAdapter.notifyDataSetChanged();
                                } else {
                                    pictureItems.clear();
                                    pictureItems.add(new PictureAdapter.PictureItem(2, null));
                                    for (int i = 0; i < selectedImages.size(); i++) {
                                        pictureItems.add(pictureItems.size() - 1, new PictureAdapter.PictureItem(1, selectedImages.get(i).b));
                                    }
                                    pictureAdapter.notifyDataSetChanged();
                                }
                            } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == 1003) {
                                // Replaces the selection with the picker's image list and rebuilds
                                // pictureItems the same way as above, so the two lists stay
                                // aligned by index.
                                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                                pictureItems.clear();
                                pictureItems.add(new PictureAdapter.PictureItem(2, null));
                                for (int i = 0; i < selectedImages.size(); i++) {
                                    pictureItems.add(pictureItems.size() - 1, new PictureAdapter.PictureItem(1, selectedImages.get(i).b));
                                }
                                pictureAdapter.notifyDataSetChanged();
                            }
                        }
                        // Result code 2 with request code 1 comes from the promotion screen opened
                        // in onClick, which returns the promotion's name and id in extras.
                        if (resultCode == 2 && requestCode == 1) {
                            String name = data.getStringExtra("huodongname");
                            activityId = data.getStringExtra("huodongid");
                            activityNameText.setText(name);
                        }
                    }


                    @Override
                    public void onClick(View v) {
                        // Sends each tappable row or button to its helper by view id; any id
                        // without a case is ignored.
                        switch (v.getId()) {
                            case R.id.fl_service_brand:
                                loadBrands();
                                break;
                            case R.id.fl_service_description:
                                showServiceDescription();
                                break;
                            case R.id.fl_door_time:
                                showDoorTimePicker();
                                break;
                            case R.id.fl_location:
                                // The location screen does not return a result here. The chosen
                                // place arrives later through the location_data subscriber, which
                                // fills the address fields.
                                final com.xiasuhuei321.loadingdialog.view.b loadingDialog = new com.xiasuhuei321.loadingdialog.view.b(this);
                                loadingDialog
                                        .a("加载中")
                                        .b("加载成功")
                                        .a();

                                startActivity(new Intent(this, LocationActivity.class));
                                loadingDialog.c();
                                break;
                            case R.id.gotohuodongActivity:
                                // Uses request code 1, and onActivityResult recognizes the reply
                                // by its result code 2.
                                startActivityForResult(new Intent(this, HuoDongActivity.class), 1);
                                break;
                            case R.id.btn_submit_order:
                                submitOrder();
                                break;

                            default:
                                break;
                        }
                    }

                    @Override
                    protected void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        setContentView(R.layout.activity_test);
                        // Registration comes before initView so that no location_data event is
                        // missed; onDestroy unregisters it as the matching step.
                        EventBus.getDefault().register(this);
                        // Must be set before initView, which reads every extra from this field.
                        intent = getIntent();
                        initView();
                        // workName is only known after initView has read the extras, so the title
                        // is set last.
                        setTitle(workName);
                    }

                    @Override
                    protected void onDestroy() {
                        // Unregistering first stops location events from reaching views of a
                        // screen that is being destroyed.
                        EventBus.getDefault().unregister(this);
                        super.onDestroy();
                    }

    @Subscriber(tag = "location_data")
    public void onLocationInforChange2(GeocodeResultHolder event) {
        geoCodeResult =event.result;
        // The district line is built as province, city and district separated by single spaces;
        // the detailed line is the street, a space and the street number.
        districtText.setText(event.result.getAddressDetail().province+" "+event.result.getAddressDetail().city+" "+event.result.getAddressDetail().district);
        detailedAddressEdit.setText(event.result.getAddressDetail().street+" "+event.result.getAddressDetail().streetNumber);
    }
}
