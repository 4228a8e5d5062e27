/*
 * Collects an extended-warranty order on one form: product model, SN, purchase price, holder name,
 * purchase and expiry dates, region, address, brand, mobile and supporting photos. When brand,
 * model and price are all filled, it fetches the matching coverage plans and the user picks one.
 * Submitting validates the fields, posts the order, then compresses and uploads the photos against
 * the returned order_id, and on success opens YanBaoFuKuanActivity. Every request reuses the
 * shared params map, clearing it first. brandId arrives over EventBus, the plan choice lands in
 * normId and insuranceYear, and the region lists are parsed once on a background thread.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.event.ServiceBrandHolder;
import com.beltetec.zhangxunbao.mvp.common.SpacesItemDecoration;
import com.beltetec.zhangxunbao.mvp.model.entity.JsonBean;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceBrand;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceThing;
import com.beltetec.zhangxunbao.mvp.model.entity.Uploadbean;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.model.entity.Yanbaonorm;
import com.beltetec.zhangxunbao.mvp.model.entity.YanbaoxiadanReback;
import com.beltetec.zhangxunbao.mvp.ui.adapter.CateListResult;
import com.beltetec.zhangxunbao.mvp.ui.adapter.DecimalInputFilter;
import com.beltetec.zhangxunbao.mvp.ui.adapter.ImagePickerAdapter;
import com.beltetec.zhangxunbao.mvp.ui.adapter.YanbaoTypeAdapter;
import com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu.AssetTextReader;
import com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu.GlideImageLoader;
import com.beltetec.zhangxunbao.master.ui.SelectDialog2;
import com.beltetec.zhangxunbao.utils.DateUtils;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GouMaiYanBaoActivity extends AppCompatActivity implements View.OnClickListener,
        ImagePickerAdapter.OnItemClickListener2 {

    RecyclerView picturesRecyclerView;
    EditText priceEdit;
    /**
     * snEdit and snText below are both bound to R.id.yanbaosn; the order and plan requests read
     * the SN through snText.
     */
    EditText modelEdit, snEdit,nameEdit,referrerEdit;
    TextView buyTimeText, expireTimeText, brandText, regionText;
    /**
     * brandView is bound to the same view as brandText; only brandText is written, in
     * onServicebRrandChange.
     */
    TextView addressText, brandView, mobileText, snText, nonePriceText,titleText;
    TextView totalPriceText;
    Button submitButton, estimateButton;
    CheckBox agreeCheckBox;
    TextView agreementText;
    RelativeLayout expireTimeLayout, buyTimeLayout, regionLayout, brandLayout;

    /**
     * normId and insuranceYear come from the plan adapter's callback, and loadNormList nulls both
     * so a changed input forces a new pick. materialUrl and serviceDetailUrl stay null until
     * loadServiceInfo succeeds, and openWebView passes them on as they are.
     */
    String normId, insuranceYear, materialUrl, serviceDetailUrl;
    /**
     * Set only in the purchase-date callback, together with buyTimeText. showExpireTimePicker uses
     * it only after checking that buyTimeText is non-empty, so buyDate is set whenever it is read
     * there.
     */
    Date buyDate;
    TextView uploadPicText,serviceDetailText;
    private ImagePickerAdapter pickerAdapter;
    private ArrayList<ImageItem> selImageList;
    private ServiceThing serviceThing;
    /**
     * Placeholder holding empty strings until the first "service_brand" event replaces it.
     */
    private ServiceBrand serviceBrand = new ServiceBrand("", "");
    /**
     * Limits the picker adapter and the image picker, and gives the free slot count in
     * onItemClick2: 9 minus the images already chosen.
     */
    private int maxImgCount = 9;
    /**
     * currentCalendar is the upper bound and startCalendar the lower bound of the purchase-date
     * picker; calendar is not read by any method here.
     */
    Calendar currentCalendar = Calendar.getInstance();
    Calendar calendar = Calendar.getInstance();
    Calendar startCalendar = Calendar.getInstance();
    Gson gson = new Gson();

    /**
     * Counts finished compression callbacks in uploadImages; the multipart upload is built only
     * when it equals selImageList.size().
     */
    int compressCount = 0;
    RecyclerView normRecyclerView;
    ImageView backImage;
    /**
     * Endpoints posted through HttpUtils.post3 by loadNormList and loadServiceInfo.
     */
    public static String NORM_LIST_URL = "https://app.example/index.php?g=user&m=insurance&a=insurance_norm_list";
    public static String CATE_LIST_URL = "https://app.example/index.php?g=user&m=insurance&a=insurance_cate_list";
    /**
     * Shared by every request method; each clears it before filling it, so no key carries over
     * from an earlier call.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * brandId is set only by the EventBus subscriber, and both text watchers require it before
     * reloading plans. serviceTitle is filled from the first category entry.
     */
    String brandId,serviceTitle;

    /*---------------选择地址----------------*/
    private ArrayList<JsonBean> provinceItems = new ArrayList<>();//省
    /**
     * cityItems[p] lists the cities of province p, and areaItems[p][c] lists the districts of city
     * c in that province. Both lists are index-aligned with provinceItems, which the three-level
     * picker requires.
     */
    private ArrayList<ArrayList<String>> cityItems = new ArrayList<>();//市
    private ArrayList<ArrayList<ArrayList<String>>> areaItems = new ArrayList<>();//市-区
    /**
     * Stays non-null once started, which keeps initJsonData from running twice and appending
     * duplicate cities and areas.
     */
    private Thread parseThread;
    /**
     * Becomes true only on the main thread, when message 2 arrives after parsing.
     */
    private boolean isLoaded = false;
    /**
     * Bound to the main looper because it is created on the activity's thread. It turns message 1
     * into a one-time background parse, and message 2 into the loaded flag. Any other what value,
     * such as 3 sent from parseData, matches no case.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 在子线程中解析省市区数据
                    if (parseThread == null) {
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        // Runs initJsonData off the UI thread, because it reads and parses a whole
                        // asset file.
                        parseThread.start();
                    }
                    break;
                case 2:
                    // Sent by initJsonData after cityItems and areaItems are complete;
                    // showCityPicker is not called before this.
                    isLoaded = true;
                    break;
            }
        }
    };

    /**
     * Builds the two-option selector and returns it. It shows the dialog only while the activity
     * is not finishing, which avoids showing a window for a dying activity.
     */
    private SelectDialog2 showDialog(SelectDialog2.ItemSelectListener listener, List<String> names) {
        SelectDialog2 dialog = new SelectDialog2(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    /*-----------初始化-----------*/

    private void initView() {
        agreementText = (TextView) findViewById(R.id.yanbaoxieyi);
        agreementText.setOnClickListener(this);
        uploadPicText = (TextView) findViewById(R.id.upload_yanbaopic);
        uploadPicText.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.yanbao_title);

        nonePriceText = (TextView) findViewById(R.id.noneprice);
        estimateButton = (Button) findViewById(R.id.gusuanjiage);
        snText = (TextView) findViewById(R.id.yanbaosn);
        referrerEdit = (EditText) findViewById(R.id.yanbaotuijianren);
        estimateButton.setOnClickListener(this);
        // Serializable extra from the launching Intent. Its cat_id goes into every request and
        // into the brand-selection route, so it must be present for the screen to work.
        serviceThing = (ServiceThing) getIntent().getSerializableExtra("service_thing");

        agreeCheckBox = (CheckBox) findViewById(R.id.agreeyanbaoxieyi);
        mobileText = (TextView) findViewById(R.id.yanbaoshouji);
        brandView = (TextView) findViewById(R.id.yanbaopinpai);
        addressText = (TextView) findViewById(R.id.yanbaodizhi);
        nameEdit = (EditText) findViewById(R.id.yanbaoxingming);
        snEdit = (EditText) findViewById(R.id.yanbaosn);
        modelEdit = (EditText) findViewById(R.id.yanbaoxinghao);
        brandLayout = (RelativeLayout) findViewById(R.id.brand_yanbao);
        serviceDetailText = (TextView) findViewById(R.id.fuwudetails);
        serviceDetailText.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        brandText = (TextView) findViewById(R.id.yanbaopinpai);
        regionText = (TextView) findViewById(R.id.xuanzeyanbaodizhi);
        regionLayout = (RelativeLayout) findViewById(R.id.xuanzedizhi);
        regionLayout.setOnClickListener(this);

        buyTimeText = (TextView) findViewById(R.id.yanbaogoumaishijian);
        expireTimeText = (TextView) findViewById(R.id.yanbaodaoqishijian);
        expireTimeLayout = (RelativeLayout) findViewById(R.id.layout_daoqishijian);
        buyTimeLayout = (RelativeLayout) findViewById(R.id.layout_goumaishijian);

        expireTimeLayout.setOnClickListener(this);
        buyTimeLayout.setOnClickListener(this);

        // DecimalInputFilter is applied to the price field only.
        InputFilter[] filters = {new DecimalInputFilter()};
        totalPriceText = (TextView) findViewById(R.id.price_sumyanbao);
        priceEdit = (EditText) findViewById(R.id.yanbaojine);
        priceEdit.setFilters(filters);
        // 保修期限的recycleview
        normRecyclerView = (RecyclerView) findViewById(R.id.rv_baoxianyanchang);
        // Plan options are laid out three per row; the adapter is set later, in loadNormList.
        normRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        /*----------------设置照片上传recycleview----------------*/
        picturesRecyclerView = (RecyclerView) findViewById(R.id.rv_pictures);
        picturesRecyclerView.addItemDecoration(new SpacesItemDecoration(this));
        selImageList = new ArrayList<>();
        // The adapter gets the same selImageList instance that onActivityResult later edits and
        // passes back through setItems.
        pickerAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        pickerAdapter.setOnItemClickListener(this);
        picturesRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        picturesRecyclerView.setHasFixedSize(true);
        picturesRecyclerView.setAdapter(pickerAdapter);

        /*-----------设置返回----------------*/
        backImage = (ImageView) findViewById(R.id.reback_goumaiyanbao2);
        backImage.setOnClickListener(this);
        /*-----------下单-确认-----------*/
        submitButton = (Button) findViewById(R.id.submit_yanbao);
        submitButton.setOnClickListener(this);
        /*-----------监听输入框回调-----------*/
        modelEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A plan request fires on every model edit once brand and price are filled. Typing
                // "A1" with both set sends two requests, one per character, and each request
                // resets the current selection.
                if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(priceEdit.getText())) {
                    loadNormList();
                }
            }
        });
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the model watcher: a price change reloads plans only if brand and
                // model are both set.
                if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(modelEdit.getText())) {
                    loadNormList();
                }
            }
        });
        // Starts region parsing at screen setup, so the picker is usually ready by the time the
        // region row is tapped.
        handler.sendEmptyMessage(1);
    }

    /**
     * Checks in a fixed order and toasts only the first problem found: text fields, the agreement
     * box, a chosen plan, and finally at least one photo. Only when every check passes does it
     * call submitOrder.
     */
    private void checkAndSubmit() {
        if (modelEdit.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入型号");
        } else if (snText.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入机器SN");
        } else if (priceEdit.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入购买金额");
        } else if (nameEdit.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入延保人姓名");
        } else if (buyTimeText.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入购买时间");
        } else if (expireTimeText.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入延保到期时间");
        } else if (regionText.getText().toString().isEmpty()) {
            ToastUtils.showShort("请选择您的地址");
        } else if (totalPriceText.getText().toString().isEmpty()) {
            ToastUtils.showShort("请选择延保套餐");
        } else if (addressText.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入详细地址");
        } else if (brandText.getText().toString().isEmpty()) {
            ToastUtils.showShort("请选择延保品牌");
        } else if (mobileText.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入投保人手机号");
        } else if (!agreeCheckBox.isChecked()) {
            ToastUtils.showShort("请同意保险须知，保险条款！");
        } else if (normId == null || normId.equals("")) {
            Toast.makeText(getApplicationContext(), "请选择延保年限！", Toast.LENGTH_SHORT).show();
        } else {
            if (selImageList.size() <= 0) {
                Toast.makeText(getApplicationContext(), "请上传相关审核资料", Toast.LENGTH_SHORT).show();
            } else {
                submitOrder();
            }
        }
    }

    private void submitOrder() {
        final com.xiasuhuei321.loadingdialog.view.b loadingDialog = new com.xiasuhuei321.loadingdialog.view.b(this);
        loadingDialog.a("加载中").b("加载成功").a();
        User user = UserManager.getInstance(this).getUser();
        // Order fields are read straight from the views at submit time. The plan and credentials
        // come from fields and from UserManager.
        params.clear();
        params.put("cat_id", serviceThing.cat_id);
        params.put("price", priceEdit.getText().toString());
        params.put("sn", snText.getText().toString());
        params.put("ts", modelEdit.getText().toString());
        params.put("name", nameEdit.getText().toString());
        params.put("buy_time", buyTimeText.getText().toString());
        params.put("warranty_out_time", expireTimeText.getText().toString());
        params.put("qu_address", regionText.getText().toString());
        params.put("address", addressText.getText().toString());
        params.put("mobile", mobileText.getText().toString());
        params.put("brand_id", brandId);
        // The referrer field is sent under re_mobile, and an empty field sends an empty string.
        params.put("re_mobile", referrerEdit.getText().toString()+"");
        params.put("norm_id", normId);
        params.put("insurance_year", insuranceYear);
        params.put("user_pass",user.getUser_pass());
        params.put("user_id_app",user.getId());
        // The same fixed insurance and user_type values are sent again with the photo upload in
        // uploadImages.
        params.put("insurance","1");
        params.put("user_type","2");

        HttpUtils.post3("https://app.example/index.php?g=user&m=insurance&a=insurance_order_bespeak", params, new HttpUtils.ResultCallback() {
            @Override
            public void onFailure3(Request request, IOException e) {
                loadingDialog.d();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                // A flag of 1 means the order was accepted, and getArray().getOrder_id() then
                // carries the id that the photos attach to.
                final YanbaoxiadanReback rebackData = gson.fromJson(response, YanbaoxiadanReback.class);
                if (rebackData.getFlag() == 1) {
                    // checkAndSubmit calls submitOrder only with at least one photo, so from that
                    // path a successful order always goes through uploadImages.
                    if (selImageList.size() > 0) {
                        // Compression and upload setup run on a fresh thread; the UI changes after
                        // upload are posted back through runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                uploadImages(rebackData.getArray().getOrder_id(), loadingDialog);
                            }
                        }).start();
                    } else {
                        loadingDialog.c();
                        ToastUtils.showShort("下单成功!");
                        Intent fukuanIntent = new Intent(getApplicationContext(), YanBaoFuKuanActivity.class);
                        // This branch converts the order id with toString() before passing it to
                        // YanBaoFuKuanActivity. The upload branch passes its String order_id
                        // directly.
                        fukuanIntent.putExtra("order_id", rebackData.getArray().getOrder_id().toString());
                        fukuanIntent.putExtra("is_insurance",1);
                        startActivity(fukuanIntent);
                        loadingDialog.b();
                        finish();
                    }
                } else {
                    loadingDialog.d();
                    ToastUtils.showShort("下单失败");
                }
            }
        });
    }

    // 压缩所选图片，全部压缩后一次性上传
    private void uploadImages(final String order_id, final com.xiasuhuei321.loadingdialog.view.b loadingDialog) {
        // Collects results from the per-image compression callbacks. The upload request is
        // assembled inside the callback that completes the count, not after the loop.
        final List<File> compressedFiles = new ArrayList<>();
        // Reset so a second submission counts from zero again.
        compressCount = 0;
        for (int i = 0; i < selImageList.size(); i++) {
            File file = new File(selImageList.get(i).b);
            top.zibin.luban.b.a(this)
                    .a(file)
                    .a(new top.zibin.luban.c() {
                        @Override
                        public void a() {

                        }

                        @Override
                        public void a(File file) {
                            compressedFiles.add(file);
                            compressCount++;
                            // With three photos, the first two callbacks only store files and the
                            // third one builds and sends the single multipart request.
                            if (compressCount == selImageList.size()) {
                                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                for (int i = 0; i < compressedFiles.size(); i++) {
                                    if (compressedFiles.get(i) != null) {
                                        // Part names are the list index plus "img". A null entry
                                        // is skipped but its index is still consumed: files [f0,
                                        // null, f2] produce parts "0img" and "2img".
                                        builder.addFormDataPart(i + "img", compressedFiles.get(i).getName(), RequestBody.create(MediaType.parse("application/octet-stream"), compressedFiles.get(i)));
                                    }
                                }
                                // The upload repeats the user id, password and fixed flags, plus
                                // the order_id, alongside the image parts.
                                User user = UserManager.getInstance(getApplicationContext()).getUser();
                                builder.addFormDataPart("order_id", order_id);
                                builder.addFormDataPart("user_pass", user.getUser_pass());
                                builder.addFormDataPart("insurance", "1");
                                builder.addFormDataPart("user_type", "2");
                                builder.addFormDataPart("user_id_app", user.getId());

                                MultipartBody s = builder.build();
                                Request request = new Request.Builder().url("https://app.example/index.php?g=user&m=bespeak&a=app_img_photo").post(s).build();
                                // The request is enqueued, so OkHttp calls back on its own thread,
                                // which is why every UI change below goes through runOnUiThread.
                                OkHttpClient client = new OkHttpClient();
                                client.newCall(request).enqueue(new okhttp3.Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadingDialog.d();
                                                ToastUtils.showShort("图片上传失败");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        // The body string can be read only once; it is parsed into
                                        // Uploadbean, where flag 1 means the upload succeeded.
                                        String responseBody = response.body().string();
                                        Uploadbean uploadResult = gson.fromJson(responseBody, Uploadbean.class);
                                        if (uploadResult.getFlag() == 1) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadingDialog.c();
                                                    ToastUtils.showShort("下单成功!");
                                                    Intent fukuanIntent = new Intent(getApplicationContext(), YanBaoFuKuanActivity.class);
                                                    // Success goes to the same follow-up screen as a
                                                    // photo-free order, with the same order_id and
                                                    // is_insurance extras.
                                                    fukuanIntent.putExtra("order_id", order_id);
                                                    fukuanIntent.putExtra("is_insurance",1);
                                                    startActivity(fukuanIntent);
                                                    loadingDialog.b();
                                                    finish();
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadingDialog.d();
                                                    ToastUtils.showShort("图片上传失败");
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void a(Throwable e) {
                            a((File) null);
                            loadingDialog.d();
                            ToastUtils.showLongSafe("由于手机性能或者是网络原因，图片未全部上传成功");
                        }
                    }).a();
        }
    }


    /*----------------获取服务商品的基本信息----------------*/
    private void loadServiceInfo() {
        // Fetches the category's title and help-page URLs for serviceThing.cat_id, sending the
        // city saved in PrefsUtils under "city".
        User user = UserManager.getInstance(this).getUser();
        params.clear();
        params.put("cat_id", serviceThing.cat_id);
        params.put("user_pass", user.getUser_pass());
        params.put("city",PrefsUtils.getInstance(getApplicationContext()).getString("city"));
        params.put("user_id_app",user.getId());
        HttpUtils.post3(CATE_LIST_URL, params, new HttpUtils.ResultCallback() {
            @Override
            public void onFailure3(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) throws Exception {
                CateListResult itemlist = gson.fromJson(response, CateListResult.class);
                if (itemlist.getFlag() == 1) {
                    // Only the first entry of the returned array is used for the URLs and title.
                    materialUrl = itemlist.getArray().get(0).getMaterialDescUrl();
                    serviceDetailUrl = itemlist.getArray().get(0).getServiceDetailUrl();
                    serviceTitle = itemlist.getArray().get(0).getTitle();
                    // Runs in the HttpUtils callback and writes titleText directly, so titleText
                    // must already be bound, which onCreate ensures by calling initView first.
                    titleText.setText(serviceTitle);
                }
            }
        });
    }

    /*----------------获取延保商品的基本信息----------------*/
    private void loadNormList() {
        // New lists per call feed a fresh adapter, so the plans from an earlier response never mix
        // with the new ones.
        final ArrayList<String> names = new ArrayList<>();
        final ArrayList<String> prices = new ArrayList<>();
        final ArrayList<String> ids = new ArrayList<>();
        // Clears the previous plan choice and total before the request, so a stale plan cannot be
        // submitted after model, price or brand changes.
        normId = null;
        insuranceYear = null;
        totalPriceText.setText("");
        params.clear();
        User user = UserManager.getInstance(this).getUser();
        params.clear();
        params.put("price", priceEdit.getText().toString());
        params.put("ts", modelEdit.getText().toString());
        params.put("brand_id", brandId + "");
        // The SN goes along with price, model and brand, though no text watcher is attached to the
        // SN field.
        params.put("sn", snText.getText().toString());
        params.put("cat_id", serviceThing.cat_id);
        params.put("user_pass",user.getUser_pass());
        params.put("user_id_app",user.getId());
        HttpUtils.post3(NORM_LIST_URL, params, new HttpUtils.ResultCallback() {
            @Override
            public void onFailure3(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) throws Exception {
                final Yanbaonorm itemlist = gson.fromJson(response, Yanbaonorm.class);
                if (itemlist.getFlag() == 1) {
                    // Three parallel lists share one index per plan: names[i] is the year,
                    // prices[i] the price and ids[i] the norm id.
                    for (int i = 0; i < itemlist.getArray().size(); i++) {
                        names.add(itemlist.getArray().get(i).getInsurance_year());
                        prices.add(itemlist.getArray().get(i).getPrice() + "");
                        ids.add(itemlist.getArray().get(i).getNorm_id() + "");
                    }
                    // The no-price notice is hidden only on a flag-1 response; other responses
                    // leave the earlier state in place.
                    nonePriceText.setVisibility(View.GONE);

                    YanbaoTypeAdapter adapter = new YanbaoTypeAdapter(names, prices, ids, GouMaiYanBaoActivity.this);
                    adapter.setOnTypeSelectListener(new YanbaoTypeAdapter.OnTypeSelectListener() {
                        @Override
                        public void onTypeSelected(View item, String price, String insurance_year, String norm_id, int p) {
                            // A tap shows the chosen price as the total and records the plan;
                            // checkAndSubmit later requires that total text and normId.
                            totalPriceText.setText("总计￥："+price);
                            normId = norm_id;
                            insuranceYear = insurance_year;
                            ToastUtils.showLong("选择成功！");
                        }
                    });
                    // Each response replaces the previous adapter instead of updating it.
                    normRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showCityPicker() {//条件选择器
        // The picker callback gives one index per level, and they are read through the three
        // aligned lists.
        com.bigkoo.pickerview.f.b pvOptions = new com.bigkoo.pickerview.b.a_2(this, new com.bigkoo.pickerview.d.e() {
            @Override
            public void a(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceItems.get(options1).getPickerViewText()
                        + " "
                        + cityItems.get(options1).get(option2)
                        + " "
                        + areaItems.get(options1).get(option2).get(options3);
                // The text is province, city and district joined with spaces. A city without
                // districts has a "" placeholder, so the text ends in a single trailing space.
                regionText.setText(tx);
            }
        })
                .a("城市选择")
                .b(0xff000000)
                .c(0xff000000)
                .a(20)
                .a();
        // All three lists must be index-aligned; initJsonData's empty-string placeholder keeps
        // every city with at least one area entry.
        pvOptions.a(provinceItems, cityItems, areaItems);//三级选择器
        pvOptions.d();
    }

    private void initJsonData() {
        // Runs on parseThread. It fills provinceItems, cityItems and areaItems, then posts message
        // 2 so the flag is set on the main thread.
        String JsonData = new AssetTextReader().readAssetFile(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        this.provinceItems = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> jsonBeanCityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> jsonBeanAreaList = new ArrayList<ArrayList<String>>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                jsonBeanCityList.add(cityName);//添加城市
                ArrayList<String> jsonBeanCityAreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // The single "" entry keeps areaItems[p][c] non-empty, so the third picker
                    // column always has an item to index.
                    jsonBeanCityAreaList.add("");
                } else {
                    jsonBeanCityAreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                jsonBeanAreaList.add(jsonBeanCityAreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            cityItems.add(jsonBeanCityList);
            /**
             * 添加地区数据
             */
            areaItems.add(jsonBeanAreaList);
        }
        // Sent even when parsing produced an empty list, so isLoaded can be true with empty region
        // lists.
        handler.sendEmptyMessage(2);
    }

    private void showExpireTimePicker() {//条件选择器
        // Hides the soft keyboard, when a focused window exists, so it does not cover the date
        // picker.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            //如果开启
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {

                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The expiry range starts at the purchase date, so it cannot be built until a purchase
        // date has been picked.
        if (buyTimeText.getText().toString().isEmpty()) {
            ToastUtils.showLong("请先选择购买时间");
        } else {
            // selectedDate is the chosen purchase date, and startDate is today plus three years.
            // Both are handed to the picker builder.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(buyDate);
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.YEAR, 3);//当前时间往后三年

            new com.bigkoo.pickerview.b.b(this, new com.bigkoo.pickerview.d.g() {

                @Override
                public void a(Date date, View v) {//选中事件回调
                    // Stored as yyyy-MM-dd text, and this text is what submitOrder sends as
                    // warranty_out_time.
                    expireTimeText.setText(DateUtils.format(date, "yyyy-MM-dd"));
                }
            })
                    .a(new boolean[]{true, true, true, false, false, false})
                    .b("请选择")
                    .c(0xFFFFFFFF)
                    .d(0xFF000000)
                    .a("   ")
                    .a(0xFF000000)
                    .b(0xFFF5F7FB)
                    .a(selectedDate, startDate)
                    .d(0xFFFFFFFF)
                    .a("", "", "", ":", "", "")
                    .a()
                    .d();
        }
    }

    private void showBuyTimePicker() {//时间选择器

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            //如果开启
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {

                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // Refreshed on every open, so the latest selectable purchase date is today even if the
        // screen stays open across midnight.
        currentCalendar.setTimeInMillis(System.currentTimeMillis());

        // A fixed earliest purchase date; Calendar months are zero-based, so 0 is January.
        startCalendar.set(2013, 0, 1);
        new com.bigkoo.pickerview.b.b(this, new com.bigkoo.pickerview.d.g() {
            @Override
            public void a(Date date, View v) {//选中事件回调
                buyTimeText.setText(DateUtils.format(date, "yyyy-MM-dd"));
                // buyDate and buyTimeText are written together, which is what the expiry picker's
                // empty-text check relies on.
                buyDate = date;
            }
        })
                .a(new boolean[]{true, true, true, false, false, false})
                .b("请选择")
                .c(0xFFFFFFFF)
                .d(0xFF000000)
                .a("   ")
                .a(0xFF000000)
                .b(0xFFF5F7FB)
                .a(startCalendar, currentCalendar)
                .d(0xFFFFFFFF)
                .a("", "", "", ":", "", "")
                .a()
                .d();
    }

    private void initImagePicker() {
        // Configures the shared image picker once per screen creation, before initView builds the
        // adapter, using GlideImageLoader and maxImgCount.
        com.lzy.imagepicker.c imagePicker = com.lzy.imagepicker.c.a();
        imagePicker.a(new GlideImageLoader());   //设置图片加载器
        imagePicker.b(true);
        imagePicker.a(true);
        imagePicker.c(true);
        imagePicker.a(maxImgCount);       //选中数量限制
        imagePicker.a(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.d(800);
        imagePicker.e(800);
        imagePicker.b(1000);
        imagePicker.c(1000);
    }

    /**
     * Parses the array one element at a time with Gson. On any exception it keeps the elements
     * parsed so far, posts message 3 and returns the partial list. Malformed input can therefore
     * yield an empty list, not an exception.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return detail;
    }

    /*----------------处理各个点击事件----------------*/
    @Override
    public void onItemClick2(View view, int position) {
        // Position -1 is the add tile and opens the camera-or-album choice. Any other position
        // previews the selected images starting at that index.
        switch (position) {
            case -1:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog2.ItemSelectListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        switch (i) {
                            case 0:
                                // The value handed over is the number of free slots: with 4 images
                                // already chosen, 9 - 4 = 5.
                                com.lzy.imagepicker.c.a().a(maxImgCount - selImageList.size());
                                /* 直接打开系统相机*/
                                Intent intent = new Intent(GouMaiYanBaoActivity.this, ImageGridActivity.class);
                                // The "TAKE" extra asks ImageGridActivity to go straight to the
                                // camera. Camera and album both use request code 100, which
                                // onActivityResult treats the same way.
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                startActivityForResult(intent, 100);
                                break;
                            case 1:
                                com.lzy.imagepicker.c.a().a(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(GouMaiYanBaoActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, 100);
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) pickerAdapter.getSelectedImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                // Request code 101 marks a preview return; the list coming back may be shorter if
                // images were removed there.
                startActivityForResult(intentPreview, 101);
                break;
        }
    }

    ArrayList<ImageItem> resultImages = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result code is accepted only with its matching request code. 1004 with 100 appends
        // the new images, while 1005 with 101 replaces the whole list with the one the preview
        // returned.
        if (resultCode == 1004) {//添加图片返回
            if (data != null && requestCode == 100) {
                resultImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (resultImages != null) {
                    selImageList.addAll(resultImages);
                    pickerAdapter.setItems(selImageList);
                }
            }
        } else if (resultCode == 1005) {//预览图片返回
            if (data != null && requestCode == 101) {
                resultImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (resultImages != null) {
                    selImageList.clear();
                    selImageList.addAll(resultImages);
                    pickerAdapter.setItems(selImageList);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves every clickable row; the view id picks the action.
        switch (view.getId()) {
            case R.id.reback_goumaiyanbao2://返回
                finish();
                break;
            case R.id.layout_goumaishijian://选择购买时间
                showBuyTimePicker();
                break;
            case R.id.layout_daoqishijian://选择到期时间
                showExpireTimePicker();
                break;
            case R.id.xuanzedizhi: //选择地址
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    //如果开启
                    if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // If parsing has not finished, it shows a wait message and re-sends message 1.
                // This starts a parse only when none has been started, because of the parseThread
                // null check.
                if (isLoaded) {
                    showCityPicker();
                } else {
                    ToastUtils.showShort("数据正在读取，客官不要那么心急嘛~");
                    handler.sendEmptyMessage(1);
                }
                break;
            case R.id.submit_yanbao://确认下单
                checkAndSubmit();
                break;
            case R.id.brand_yanbao://选择品牌
                // The chosen brand does not come back here; it arrives as a "service_brand"
                // EventBus event handled by onServicebRrandChange.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/service/brand").withString("cat_id", serviceThing.cat_id).navigation();
                break;
            case R.id.yanbaoxieyi:
                openWebView("延保协议以及说明", materialUrl);
                break;
            case R.id.fuwudetails:
                openWebView("服务介绍", serviceDetailUrl);
                break;
            case R.id.upload_yanbaopic:
                // The photo-instructions link opens the same materialUrl as the agreement link,
                // with a different title.
                openWebView("材料上传说明", materialUrl);
                break;
        }
    }

    /**
     * Opens WebViewActivity with a title and URL. The URL is null if the category request has not
     * yet succeeded.
     */
    private void openWebView(String title, String baseurl) {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", baseurl);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gou_mai_yan_bao);
        // Registration must come before the brand screen can be opened, otherwise the
        // "service_brand" event would be missed; onDestroy removes it.
        EventBus.getDefault().register(this);
        initImagePicker();
        // initView must run before loadServiceInfo, which reads serviceThing and writes titleText,
        // both set up here.
        initView();
        loadServiceInfo();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives the brand picked on the brand screen. It stores the id and reloads plans only when
     * model and price are already filled, so any of the three inputs can be completed last.
     */
    @Subscriber(tag = "service_brand")
    public void onServicebRrandChange(ServiceBrandHolder serviceBrandHolder) {
        serviceBrand = serviceBrandHolder.brand;
        brandId = serviceBrand.brand_id;
        if (!TextUtils.isEmpty(modelEdit.getText()) && !TextUtils.isEmpty(priceEdit.getText())) {
            loadNormList();
        }
        brandText.setText(serviceBrand.brand_name);
    }
}
