/*
 * Collects an extended-warranty order for one device category and submits it. The form takes the
 * model, SN, price, name, brand, purchase and expiry dates, region, address and phone number, plus
 * photos. Category info loads when the screen opens, and the matching plans are fetched again
 * whenever the brand, model and price are all filled in. Submitting posts the order first, then
 * compresses the photos and uploads them with the returned order id, and only then opens the
 * payment screen. All requests share one params map. The brand arrives through EventBus, while
 * region data loads once on a background thread and is handed back through the handler.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.WeixinPayActivity;
import com.beltetec.zhangxunbao.master.ui.SelectDialog2;
import com.beltetec.zhangxunbao.master.trace.HttpClient;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Handles clicks for every clickable view on the form and taps from the photo grid adapter.
 */
public class YanBaoXiaDanMain2Activity extends AppCompatActivity implements View.OnClickListener, ImagePickerAdapter.OnImageClickListener {

    /**
     * Grid of the photos picked so far, four per row; insuranceSiteView below shows the plans
     * returned by loadNorms, three per row.
     */
    RecyclerView picturesView;
    RecyclerView insuranceSiteView;
    /**
     * The same list instance is handed to the adapter. Picker results are appended to it, preview
     * results replace its contents, and the upload reads from it.
     */
    private ArrayList<ImageItem> selectedImages;
    private ImagePickerAdapter pictureAdapter;
    /* 最大选择图片数量 */
    private int maxPictures = 8;

    ImageView backButton;
    CheckBox agreeCheckBox;
    TextView uploadPicText, serviceDetailsText, nonePriceText, regionText,uploadPicLink;
    TextView buyTimeText, expireTimeText, totalPriceText, brandText,titleText;
    EditText snEdit, modelEdit, nameEdit, addressEdit, priceEdit, phoneEdit;
    RelativeLayout brandLayout, buyTimeLayout, expireTimeLayout, regionLayout;
    Button submitButton;

    /**
     * serviceUrl, uploadPicUrl and title stay null until loadCategoryInfo gets a status-1
     * response, so a link tapped before then opens the web page with a null url.
     */
    String serviceUrl,uploadPicUrl,title;
    /**
     * categoryId comes from the launching intent, brandId from onBrandSelected, and normId and
     * insuranceYear from tapping a plan; loadNorms resets the last two on each response.
     */
    String categoryId, brandId, normId, insuranceYear;
    /**
     * Shared by every request this screen sends; each request method clears it and refills it
     * before posting.
     */
    private HashMap<String, String> params = new HashMap<>();
    Gson gson = new Gson();
    public static String categoryListUrl = "https://app.service.example/index.php?g=user&m=insurance&a=insurance_cate_list";
    public static String normListUrl = "https://app.service.example/index.php?g=user&m=insurance&a=insurance_norm_list";

    /**
     * The region picker's three levels are kept as parallel lists. provinces.get(p),
     * cityNames.get(p).get(c) and districtNames.get(p).get(c).get(d) all describe the same path,
     * so the three must stay aligned by index.
     */
    private ArrayList<CityPickerItem> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * Set only on the main thread when message 2 arrives, so onClick opens the picker directly on
     * every tap after the first load has finished.
     */
    private boolean dataLoaded = false;
    /**
     * Once created it is never cleared, so repeated taps on the region row start at most one
     * loading thread for the activity's life.
     */
    private Thread loadThread;
    /**
     * Message 1 starts the background region load, message 2 marks the data ready and opens the
     * picker, and message 3 is sent by parseProvinces on failure and does nothing here.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){

                case 1:
                    if(loadThread==null){
                        loadThread=new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadProvinceData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:
                    // Message 2 is sent only after loadProvinceData has filled all three lists, so
                    // the picker shown here always sees complete data.
                    dataLoaded=true;
                    showCityPicker();
                    break;
                case 3:
                    break;
            }
        }
    };


    /**
     * Must run after setContentView. It binds the views, wires the click and text listeners,
     * builds both grids, and ends by requesting the category info, whose response writes into
     * titleText.
     */
    private void initViews() {
        titleText=findViewById(R.id.yanbao_title);
        uploadPicLink=findViewById(R.id.upload_yanbaopic);
        uploadPicLink.setOnClickListener(this);

        serviceDetailsText = findViewById(R.id.fuwudetails);
        serviceDetailsText.setOnClickListener(this);
        nonePriceText = findViewById(R.id.noneprice);

        agreeCheckBox = findViewById(R.id.agreeyanbaoxieyi);

        phoneEdit = findViewById(R.id.yanbaoshouji);
        addressEdit = findViewById(R.id.yanbaodizhi);
        nameEdit = findViewById(R.id.yanbaoxingming);
        snEdit = findViewById(R.id.yanbaosn);
        modelEdit = findViewById(R.id.yanbaoxinghao);

        regionText = findViewById(R.id.xuanzeyanbaodizhi);
        regionLayout = findViewById(R.id.xuanzedizhi);
        regionLayout.setOnClickListener(this);

        brandText = findViewById(R.id.yanbaopinpai);
        brandLayout = findViewById(R.id.brand_yanbao);
        brandLayout.setOnClickListener(this);

        buyTimeText = findViewById(R.id.yanbaogoumaishijian);
        expireTimeText = findViewById(R.id.yanbaodaoqishijian);

        //获取传递的参数
        categoryId = getIntent().getStringExtra("cat_id");
        //设置金额输入框的过滤器
        InputFilter[] filters = {new DecimalInputFilter()};


        // totalPriceText doubles as the "plan chosen" marker: validateAndSubmit rejects the form
        // while it is empty, and loadNorms clears it on every response.
        totalPriceText = findViewById(R.id.price_sumyanbao);//总价
        priceEdit = findViewById(R.id.yanbaojine);
        // Only the price field gets DecimalInputFilter; the other text fields accept any input.
        priceEdit.setFilters(filters);


        buyTimeLayout = findViewById(R.id.layout_goumaishijian);
        expireTimeLayout = findViewById(R.id.layout_daoqishijian);
        //设置购买时间和过期时间相应点击事件
        buyTimeLayout.setOnClickListener(this);
        expireTimeLayout.setOnClickListener(this);

        // Bound to the same view id as uploadPicLink, so both fields refer to one view, and its
        // taps reach onClick through the listener set above.
        uploadPicText = findViewById(R.id.upload_yanbaopic);
        insuranceSiteView = findViewById(R.id.rv_baoxianyanchang);
        insuranceSiteView.setLayoutManager(new GridLayoutManager(this, 3));

        picturesView = findViewById(R.id.rv_pictures);
        // The adapter receives the selectedImages instance and the limit of eight; in onItemClick,
        // position -1 is the add tile and any other position is an image.
        picturesView.addItemDecoration(new GridDividerDecoration(this));
        //照片显示
        selectedImages = new ArrayList<>();
        pictureAdapter = new ImagePickerAdapter(this, selectedImages, maxPictures);
        pictureAdapter.setOnImageClickListener(this);
        picturesView.setLayoutManager(new GridLayoutManager(this, 4));
        picturesView.setHasFixedSize(true);
        picturesView.setAdapter(pictureAdapter);

        backButton = findViewById(R.id.reback_goumaiyanbao2);
        backButton.setOnClickListener(this);
        submitButton = findViewById(R.id.submit_yanbao);
        submitButton.setOnClickListener(this);

        modelEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //品牌和金额都有值时才重新加载套餐
                if (TextUtils.isEmpty(brandId) || TextUtils.isEmpty(priceEdit.getText())) {
                    return;
                }
                // Runs on every edit to the model, so each keystroke sends a new plan request and
                // replaces the plan list once it answers.
                loadNorms();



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
                //品牌和型号都有值时才重新加载套餐
                if (TextUtils.isEmpty(brandId)||TextUtils.isEmpty(modelEdit.getText())){
                    return;
                }
                // Same rule from the price side: plans reload on each price edit once a brand and
                // model exist. Picking a brand alone does not reload them.
                loadNorms();

            }
        });

        // The category request goes out as soon as the views are bound; if it fails, the title and
        // both web links stay unset.
        loadCategoryInfo();
    }

    /**
     * 加载品类信息
     */
    private void loadCategoryInfo() {
        // Sends the stored user id and password, user type "3", the stored city and the category
        // id received from the intent.
        params.clear();
        params.put("user_id_app", UserPrefs.getInstance().loadCommonInfo().getId());
        params.put("user_pass", UserPrefs.getInstance().loadCommonInfo().getUser_pass());
        params.put("user_type", "3");
        params.put("city", UserPrefs.getInstance().loadCommonInfo().city);
        params.put("cat_id", categoryId);
        HttpClient.post2(categoryListUrl, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String responseStr) throws Exception {
                CategoryResponse categoryResponse = gson.fromJson(responseStr, CategoryResponse.class);
                // Only the first entry of data is read, so a status-1 reply needs at least one
                // entry; any other status leaves the title and links unchanged.
                if (categoryResponse.getStatus() == 1) {
                    //解析服务说明的页面连接
                    serviceUrl = categoryResponse.getData().get(0).getServiceUrl();
                    uploadPicUrl=categoryResponse.getData().get(0).getUploadPicUrl();
                    //解析title
                    title=categoryResponse.getData().get(0).getTitle();
                    titleText.setText(title);
                }
            }

            // Network failure is ignored, with no retry and no message to the user.
            @Override
            public void onFailure2(Request request, IOException e) {

            }
        });
    }


    /**
     * 加载延保套餐
     */
    private void loadNorms() {
        // The plan lookup sends the price text, the model text as "ts", the SN, the category and
        // the brand; the SN may still be empty at this point.
        params.clear();
        params.put("user_id_app", UserPrefs.getInstance().loadCommonInfo().getId());
        params.put("user_pass", UserPrefs.getInstance().loadCommonInfo().getUser_pass());
        params.put("price", priceEdit.getText().toString());
        params.put("ts", modelEdit.getText().toString());
        params.put("sn", snEdit.getText().toString());
        params.put("cat_id", categoryId);
        params.put("brand_id", brandId);
        HttpClient.post2(normListUrl, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String responseStr) throws Exception {
                ArrayList<String> prices = new ArrayList<>();
                ArrayList<String> years = new ArrayList<>();
                ArrayList<String> ids = new ArrayList<>();
                NormListResponse normListResponse = gson.fromJson(responseStr, NormListResponse.class);
                // The previous choice is cleared before the reply is inspected, even when the
                // status is not 1. This keeps a plan chosen under an older brand, model or price
                // from passing validateAndSubmit.
                normId = null;
                insuranceYear = null;
                totalPriceText.setText("");
                if (normListResponse.getStatus() == 1) {
                    // Builds three parallel string lists, one entry per plan. For example, a plan
                    // with year 2, price "199" and normId 15 adds "2", "199" and "15" at the same
                    // index of years, prices and ids.
                    for (int i = 0; i < normListResponse.getData().size(); i++) {
                        prices.add(normListResponse.getData().get(i).getPrice());
                        years.add(normListResponse.getData().get(i).getYear() + "");
                        ids.add(normListResponse.getData().get(i).getNormId() + "");
                    }
                    //隐藏无价格提示，显示套餐列表
                    nonePriceText.setVisibility(View.GONE);
                    // Hiding the no-price hint happens only on status 1, and nothing shown here
                    // makes it visible again.
                    final InsuranceTypeAdapter adapter = new InsuranceTypeAdapter(years, prices, ids, YanBaoXiaDanMain2Activity.this);
                    insuranceSiteView.setAdapter(adapter);

                    adapter.setOnItemClickListener(new InsuranceTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, String price, String year, String norm, final int pos) {
                            // Tapping a plan stores its norm id and year for submission and shows
                            // the total, for example "总计￥：199" for price "199".
                            totalPriceText.setText("总计￥：" + price);
                            normId = norm;
                            insuranceYear = year;
                            Toast.makeText(getApplicationContext(), "选择成功！", Toast.LENGTH_SHORT).show();
                        }
                    });
                    insuranceSiteView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure2(Request request, IOException e) {

            }
        });
    }

    /**
     * 通过SelectDialog展示照片选择的对话框
     * 点击上传照片的操作
     */
    private SelectDialog2 showChoiceDialog(SelectDialog2.ItemSelectListener itemSelectListener, List<String> lst) {
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        SelectDialog2 dialog = new SelectDialog2(this, R.style.transparentFrameWindowStyle, itemSelectListener, lst);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * 展示城市选择器
     */
    private void showCityPicker() {
        // Hides the soft keyboard first, if a focused view with a window token exists, so the
        // picker is not covered by it; both date pickers repeat the same step.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(YanBaoXiaDanMain2Activity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Joins the province, city and district names with single spaces. A city without
                // towns has the placeholder "" as its only district, so the text then ends in a
                // trailing space.
                String city = provinces.get(options1).getPickerViewText() + " " +
                        cityNames.get(options1).get(options2)+" "+
                        districtNames.get(options1).get(options2).get(options3);
                regionText.setText(city);
            }
        })
                .a("城市选择").b(Color.BLACK)
                .c(Color.BLACK).a(20).a();

        // The three lists must line up index by index, which loadProvinceData builds them to do.
        pvOptions.a(provinces, cityNames, districtNames);
        pvOptions.d();
    }

    /**
     * Runs on loadThread. It reads province.json from assets, parses it and flattens it into the
     * picker lists, then signals the main thread with message 2. The main thread reads the lists
     * only after that message.
     */
    private void loadProvinceData() {
        AssetTextReader reader = new AssetTextReader();
        String provinceJson = reader.readAssetFile(YanBaoXiaDanMain2Activity.this, "province.json");
        final ArrayList<CityPickerItem> items = parseProvinces(provinceJson);
        // provinces is replaced before cityNames and districtNames are appended to; that order is
        // harmless only because no one reads the lists until message 2.
        provinces = items;
        for (int i = 0; i < items.size(); i++) {
            //city的名字列表
            ArrayList<String> thisCities = new ArrayList<String>();
            ArrayList<ArrayList<String>> thisDistricts = new ArrayList<ArrayList<String>>();
            // Each province's districts act as the picker's second level, and each of those
            // entries' towns act as the third level.
            for (int j = 0; j < items.get(i).getDistricts().size(); j++) {
                //city
                thisCities.add(items.get(i).getDistricts().get(j).getName());
                ArrayList<String> districtsOfCity = new ArrayList<String>();
                // A city with a null or empty towns list gets a single "" entry, so the third
                // level always has index 0 for showCityPicker to read.
                if (items.get(i).getDistricts().get(j).getTowns() == null || items.get(i).getDistricts().get(j).getTowns().size() == 0) {
                    districtsOfCity.add("");
                } else {
                    districtsOfCity.addAll(items.get(i).getDistricts().get(j).getTowns());
                }
                //当前city的所有district的名字
                thisDistricts.add(districtsOfCity);
            }
            // The two nested lists are appended, not replaced, so every run of this method adds
            // another set of entries.
            cityNames.add(thisCities);
            districtNames.add(thisDistricts);
        }
        // Posted only after both loops finish, which is what lets handler case 2 show the picker
        // safely.
        handler.sendEmptyMessage(2);
    }
    /**
     * 通过遍历加载省份信息
     * Parses the province json.
     *
     * @param provinceJson the province json
     * @return the array list
     */
    public ArrayList<CityPickerItem> parseProvinces(String provinceJson) {
        // Converts each array element with Gson into a CityPickerItem. If anything throws,
        // including an element that is not an object (optJSONObject then returns null), the loop
        // stops, message 3 is sent, and the items parsed so far are still returned.
        ArrayList<CityPickerItem> provincesArrayList = new ArrayList<CityPickerItem>();
        try {
            JSONArray array = new JSONArray(provinceJson);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                CityPickerItem pickerItem = gson.fromJson(object.toString(), CityPickerItem.class);
                provincesArrayList.add(pickerItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return provincesArrayList;
    }


    /**
     * Counts finished compressions during one upload; uploadImagesAndOrder resets it to zero at
     * the start of each run.
     */
    int uploadedCount = 0;

    private void showExpirePicker() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // The expiry range starts at buyDate, so the picker opens only after a purchase date has
        // been chosen; the warning text shows literal quote marks.
        if (buyTimeText.getText().toString().isEmpty()) {
            Toast.makeText(YanBaoXiaDanMain2Activity.this, "\"请先选择购买时间\"", Toast.LENGTH_SHORT).show();
        } else {

            Calendar startDate=Calendar.getInstance();
            // buyDate is non-null here because buyTimeText is filled only by the buy picker, which
            // sets buyDate in the same step.
            startDate.setTime(buyDate);

            Calendar endDate = Calendar.getInstance();
            // The latest selectable expiry date is three years from today, counted from the
            // current time and not from the purchase date.
            endDate.add(Calendar.YEAR, 3);

            new TimePickerBuilder(YanBaoXiaDanMain2Activity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Only the formatted text is kept; validateAndSubmit and submitOrder read it
                    // back from the view.
                    expireTimeText.setText(formatDate(date, "yyyy-MM-dd"));

                }
            }).a(new boolean[]{true, true, true, false, false, false}).b("请选择")
                    .c(Color.WHITE)
                    .d(Color.BLACK)
                    .a("   ")
                    .a(Color.BLACK)
                    .b(0xFFF5F7FB)
                    .a(startDate, endDate)
                    .d(Color.WHITE)
                    .a("", "", "", ":", "", "")
                    .a()
                    .d();
        }

    }

    Calendar startCal = Calendar.getInstance();
    /**
     * minCal and maxCal are fields reused and reset each time the purchase picker opens.
     */
    Calendar minCal = Calendar.getInstance();
    Calendar maxCal = Calendar.getInstance();
    Date buyDate;

    /**
     * 展示购买时间选择器
     */
    private void showBuyDatePicker() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // The latest purchase date allowed is now, and the earliest is a fixed date set on the
        // next line.
        maxCal.setTimeInMillis(System.currentTimeMillis());
        minCal.set(2013, 0, 1);

        new TimePickerBuilder(YanBaoXiaDanMain2Activity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                buyTimeText.setText(formatDate(date, "yyyy-MM-dd"));
                // Kept as a Date because showExpirePicker uses it as the lower bound of the expiry
                // range.
                buyDate = date;
            }
        }).a(new boolean[]{true, true, true, false, false, false})
                .b("请选择")
                .c(Color.WHITE)
                .d(Color.BLACK)
                .a("   ")
                .a(Color.BLACK)
                .b(0xFFF5F7FB)
                .a(minCal, maxCal)
                .d(Color.WHITE)
                .a("", "", "", ":", "", "")
                .a()
                .d();
    }

    /**
     * 按指定格式格式化日期
     *
     * @param date   日期
     * @param format 日期格式
     * @return 格式化后的字符串
     */
    public static String formatDate(Date date, String format) {
        // Builds a new formatter on every call with the default locale; the "yyyy-MM-dd" pattern
        // used here gives a four-digit year, then a two-digit month and day, joined by hyphens.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * Checks the fields in a fixed order and shows a toast for only the first one that fails. The
     * plan is checked twice, by the empty total and by normId, and at least one photo is required
     * before submitOrder runs.
     */
    private void validateAndSubmit() {
        if (modelEdit.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入型号", Toast.LENGTH_SHORT).show();
        } else if (snEdit.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入机器SN", Toast.LENGTH_SHORT).show();
        } else if (priceEdit.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入购买金额", Toast.LENGTH_SHORT).show();
        } else if (nameEdit.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入延保人姓名", Toast.LENGTH_SHORT).show();
        } else if (buyTimeText.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入购买时间", Toast.LENGTH_SHORT).show();
        } else if (expireTimeText.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入延保到期时间", Toast.LENGTH_SHORT).show();
        } else if (regionText.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请选择您的地址", Toast.LENGTH_SHORT).show();
        } else if (totalPriceText.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请选择延保套餐", Toast.LENGTH_SHORT).show();
        } else if (addressEdit.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入详细地址", Toast.LENGTH_SHORT).show();
        } else if (brandText.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请选择延保品牌", Toast.LENGTH_SHORT).show();
        } else if (phoneEdit.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入投保人手机号", Toast.LENGTH_SHORT).show();
        } else if (!agreeCheckBox.isChecked()) {
            Toast.makeText(getApplicationContext(), "请同意保险须知，保险条款！", Toast.LENGTH_SHORT).show();
        } else if (normId == null || normId.equals("")) {
            Toast.makeText(getApplicationContext(), "请选择延保年限！", Toast.LENGTH_SHORT).show();
        } else if (selectedImages.size() <= 0) {
            Toast.makeText(getApplicationContext(), "请上传审核材料！", Toast.LENGTH_SHORT).show();
        } else {
            submitOrder();
        }

    }

    /**
     * 压缩所有选中的图片，全部处理完后连同订单号一起上传
     *
     * @param billId        订单号
     * @param loadingDialog 加载框
     */
    private void uploadImagesAndOrder(final String billId,
                                      final LoadingDialog loadingDialog) {

        // Starts one Luban compression per selected image. Each success adds its file and bumps
        // the counter, and when the counter reaches the number of selected images, the callback
        // that finishes last builds and posts the multipart upload.
        uploadedCount = 0;
        // Files are added in the order their compressions finish, which need not match the order
        // in which they were picked.
        final List<File> imageFileLst = new ArrayList<>();

        for (int i = 0; i < selectedImages.size(); i++) {

            Luban.with(this).load(new File(selectedImages.get(i).b)).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    imageFileLst.add(file);
                    uploadedCount = uploadedCount + 1;
                    // True for exactly one callback, the last to finish, as long as selectedImages
                    // keeps its size while compression runs.
                    if (uploadedCount == selectedImages.size()) {
                        MultipartBody.Builder multipartBodyBuilder;
                        multipartBodyBuilder = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM);
                        for (int i = 0; i < imageFileLst.size(); i++) {

                            // Null entries come from onError. The index still advances past them,
                            // so part names can skip, for example "0img" then "2img".
                            if (imageFileLst.get(i) != null) {
                                multipartBodyBuilder.addFormDataPart(
                                        i + "img",
                                        imageFileLst.get(i).getName(),
                                        RequestBody.create(MediaType
                                                .parse("application/octet-stream"), imageFileLst
                                                .get(i)));
                            }
                        }

                        // The order id returned by submitOrder links these photos to the order,
                        // and the credentials and type flags repeat those sent with the order.
                        multipartBodyBuilder.addFormDataPart("order_id", billId);
                        multipartBodyBuilder.addFormDataPart("user_id_app", UserPrefs.getInstance().loadCommonInfo().getId());
                        multipartBodyBuilder.addFormDataPart("user_pass", UserPrefs.getInstance().loadCommonInfo().getUser_pass());
                        multipartBodyBuilder.addFormDataPart("insurance", "1");
                        multipartBodyBuilder.addFormDataPart("user_type", "3");
                        RequestBody requestBody = multipartBodyBuilder.build();
                        String uploadUrl = "https://app.service.example/index.php?g=user&m=bespeak&a=app_img_photo";
                        Request request = new Request.Builder()
                                .url(uploadUrl)
                                .post(requestBody)
                                .build();
                        // A new OkHttpClient is built for each upload.
                        OkHttpClient okHttpClient = new OkHttpClient();
                        Call call = okHttpClient.newCall(request);

                        // OkHttp runs these callbacks on a background thread, which is why every
                        // UI change below goes through runOnUiThread.
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call arg0, IOException arg1) {
                                showUploadError(loadingDialog);
                            }

                            @Override
                            public void onResponse(Call arg0, Response arg1)
                                    throws IOException {

                                // The response body can be read only once, so it is stored in val
                                // before parsing.
                                String val = arg1.body().string();
                                ActionResult res = gson.fromJson(val, ActionResult.class);
                                // Only status 1 continues to payment; any other status is reported
                                // to the user the same way as a network failure.
                                if (res.getStatus() == 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog.c();
                                            Toast.makeText(getApplicationContext(), "下单成功", Toast.LENGTH_SHORT).show();

                                            // The payment screen receives the order id, a title,
                                            // its two payment endpoints and is_insurance 1; this
                                            // activity then finishes so that back does not return
                                            // to the submitted form.
                                            Intent intent = new Intent(getApplicationContext(), WeixinPayActivity.class);
                                            //在需要跳转activity的地方
                                            intent.putExtra("ORDER_ID", billId);
                                            intent.putExtra("TITLE", "收钱");
                                            intent.putExtra("RC_CODE_URL", "http://app.service.example/index.php?g=api&m=wxpay&a=web_weixin_pay");
                                            intent.putExtra("QUERY_PAYMENT_URL", "http://app.service.example/index.php?g=api&m=wxpay&a=check_order_pay");
                                            intent.putExtra("is_insurance", 1);
                                            startActivity(intent);
                                            loadingDialog.b();
                                            finish();

                                        }
                                    });
                                } else {
                                    showUploadError(loadingDialog);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed compression is counted as a finished image with a null file, so the
                    // counter still reaches the total and the upload proceeds with whatever files
                    // did compress.
                    onSuccess(null);
                    loadingDialog.d();
                    Toast.makeText(getApplicationContext(), "由于手机性能或者是网络原因，图片未全部上传成功", Toast.LENGTH_SHORT).show();
                }
            }).a();
        }
    }

    /**
     * Called from OkHttp callback threads, so the dialog and toast are posted to the UI thread.
     */
    private void showUploadError(final LoadingDialog loadingDialog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.d();
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens YanbaoWebActivity with the given title and url; the url is null while the category
     * info has not loaded.
     */
    private void openWebPage(String title, String url) {
        Intent intent = new Intent(getApplicationContext(), YanbaoWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 订单数据上传
     */
    private void submitOrder() {
        // The same dialog instance travels through the order request and the photo upload, and
        // each outcome below acts on it.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.a("加载中").b("加载成功").a();
        // Every order field is read back from the on-screen text, including the two dates and the
        // region. re_mobile is filled with the stored user id, the same value as user_id_app.
        params.clear();
        params.put("cat_id", categoryId);
        params.put("price", priceEdit.getText().toString());
        params.put("sn", snEdit.getText().toString());
        params.put("ts", modelEdit.getText().toString());
        params.put("name", nameEdit.getText().toString());
        params.put("buy_time", buyTimeText.getText().toString());
        params.put("warranty_out_time", expireTimeText.getText().toString());
        params.put("qu_address", regionText.getText().toString());
        params.put("address", addressEdit.getText().toString());
        params.put("mobile", phoneEdit.getText().toString());
        params.put("brand_id", brandId);
        params.put("re_mobile", UserPrefs.getInstance().loadCommonInfo().getId());
        //参数：匹配规格id
        params.put("norm_id", normId);
        params.put("insurance_year", insuranceYear);
        params.put("user_id_app", UserPrefs.getInstance().loadCommonInfo().getId());
        params.put("user_pass", UserPrefs.getInstance().loadCommonInfo().getUser_pass());
        params.put("insurance", "1");
        params.put("user_type", "3");
        String insuranceUrl = "https://app.service.example/index.php?g=user&m=insurance&a=insurance_order_bespeak";
        HttpClient.post2(insuranceUrl, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String responseStr) throws Exception {
                final InsuranceListResult orderResponse = gson.fromJson(responseStr, InsuranceListResult.class);
                if (orderResponse.getStatus() == 1) {
                    // With photos, the order id is passed to uploadImagesAndOrder on a new thread,
                    // and payment opens only after the upload succeeds; without photos, payment
                    // opens at once.
                    if (selectedImages.size() > 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // getOrderId is read inside the new thread, from the response
                                // captured in orderResponse.
                                String billId = orderResponse.getData().getOrderId();
                                uploadImagesAndOrder(billId, loadingDialog);
                            }
                        }).start();
                    } else {
                        loadingDialog.c();
                        Toast.makeText(getApplicationContext(), "下单成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), WeixinPayActivity.class);
                        //在需要跳转activity的地方
                        intent.putExtra("ORDER_ID", orderResponse.getData().getOrderId().toString());
                        intent.putExtra("TITLE", "收钱");
                        intent.putExtra("RC_CODE_URL", "http://app.service.example/index.php?g=api&m=wxpay&a=web_weixin_pay");
                        intent.putExtra("QUERY_PAYMENT_URL", "http://app.service.example/index.php?g=api&m=wxpay&a=check_order_pay");
                        intent.putExtra("is_insurance", 1);
                        startActivity(intent);
                        loadingDialog.b();
                        finish();
                    }
                } else {
                    // A non-1 status leaves the form filled in, so the user can submit again.
                    loadingDialog.d();
                    Toast.makeText(getApplicationContext(), "下单失败，请重试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure2(Request request, IOException e) {
                // A network failure acts on the dialog but shows no toast.
                loadingDialog.d();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_bao_xia_dan_main2);
        // Registering before initViews means a brand event can arrive as soon as the form exists;
        // onDestroy unregisters it again.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The brand picked in YanbaoBrandActivity.
     */
    @Subscribe
    public void onBrandSelected(NameValuePair brand) {
        // Storing the brand does not reload the plans by itself; the next edit to the model or
        // price does that.
        brandId = brand.value;
        brandText.setText(brand.name);
    }

    @Override
    public void onClick(View v) {
        // Each clickable view is told apart by its layout id.
        switch (v.getId()) {
            case R.id.reback_goumaiyanbao2:
                finish();
                break;
            case R.id.brand_yanbao:
                // The chosen brand does not come back as an activity result; it arrives through
                // onBrandSelected.
                Intent intent = new Intent(getApplicationContext(), YanbaoBrandActivity.class);
                intent.putExtra("cat_id", categoryId);
                startActivity(intent);
                break;
            case R.id.layout_goumaishijian:
                showBuyDatePicker();
                break;
            case R.id.layout_daoqishijian:
                showExpirePicker();
                break;
            case R.id.upload_yanbaopic:
                openWebPage("查看上传图片说明", uploadPicUrl);
                break;

            case R.id.fuwudetails:
                openWebPage("服务介绍", serviceUrl);
                break;
            case R.id.xuanzedizhi:
                // The first tap only asks the handler to start loading, and the picker opens when
                // message 2 arrives; later taps open it at once.
                if(dataLoaded){
                    showCityPicker();
                }else{
                    handler.sendEmptyMessage(1);
                }
                break;
            case R.id.submit_yanbao:
                validateAndSubmit();
                break;
        }
    }

    //照片选中和重置之后的状态
    ArrayList<ImageItem> pickedItems = null;

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is the adapter's add tile and opens the camera or gallery choice; any other
        // position opens the preview at that image.
        switch (position) {
            //添加图片的按钮
            case -1: {
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showChoiceDialog(
                        new SelectDialog2.ItemSelectListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                switch (i) {
                                    case 0: {
                                        //打开选择,本次允许选择的数量
                                        ImagePicker
                                                .getInstance()
                                                .a(maxPictures - selectedImages.size());
                                        Intent intent = new Intent(YanBaoXiaDanMain2Activity.this, ImageGridActivity.class);
                                        // With TAKE set, ImageGridActivity opens straight to the
                                        // camera; both choices use request code 100, so
                                        // onActivityResult handles them alike.
                                        intent.putExtra("TAKE", true);//直接拍照
                                        startActivityForResult(intent, 100);
                                        break;
                                    }

                                    case 1: {
                                        //打开选择,本次允许选择的数量
                                        ImagePicker
                                                .getInstance()
                                                .a(maxPictures - selectedImages.size());
                                        Intent intent = new Intent(YanBaoXiaDanMain2Activity.this, ImageGridActivity.class);
                                        startActivityForResult(intent, 100);
                                        break;
                                    }

                                }
                            }
                        },
                        names
                );

                break;
            }
            default: {
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current list and returns an edited copy under
                // request code 101.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) pictureAdapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, 101);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code tells a picker return (items) from a preview return (back), and the
        // request code confirms which screen sent it.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                // New picks are appended, so the list grows up to the limit set before the picker
                // opened.
                pickedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (pickedItems != null) {
                    selectedImages.addAll(pickedItems);
                    pictureAdapter.setImages(selectedImages);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                pickedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (pickedItems != null) {
                    // A preview result replaces the whole list, so photos deleted in the preview
                    // leave the grid and the upload.
                    selectedImages.clear();//添加之前先清空列表
                    selectedImages.addAll(pickedItems);
                    pictureAdapter.setImages(selectedImages);
                }
            }
        }

    }
}
