/*
 * Collects fee rows, extra staff rows, a remark and up to nine pictures for the order whose id
 * arrives in the "ORDER ID" extra, then submits them in two stages. onCreate asks the presenter
 * for the order, and showError turns a parsed Weixiu list into fixed fee rows. submitOrder
 * validates every row and builds "name|fee" strings joined by "#". After a confirm dialog it hands
 * these to the presenter. When showRepairSuccess receives flag 1, uploadPhotos posts the pictures
 * as a multipart form and, on success, opens OrderDetailActivity. onItemClick and onActivityResult
 * keep selectedImages in step with the picker and preview screens.
 */
package com.beltetec.zhangxunbao.master.bussiness.serviceList;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.bean.Weixiu;
import com.beltetec.zhangxunbao.master.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu.ActionResult;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.ImageGridAdapter;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.master.ui.AdditionPaymentItem;
import com.beltetec.zhangxunbao.master.ui.AssistantItemView;
import com.beltetec.zhangxunbao.master.ui.PaymentItemView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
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
import top.zibin.luban.Luban;

public class ServiceListActivity extends BaseActivity2 implements
        ServiceView, ImageGridAdapter.OnItemClickListener2 {
    private LinearLayout paymentList;
    private LinearLayout additionStaffList;
    private LinearLayout additionPaymentList;
    private LinearLayout helperAddItem;
    private LinearLayout serviceAddItem;
    EditText detailInput;
    RecyclerView pictureList;
    private TextView submitExplain;
    private Button submitButton;
    private ScrollView scrollView;
    /**
     * Row views in the order they were added; submitOrder reads them in this order.
     */
    private List<AssistantItemView> staffItems;
    private List<PaymentItemView> paymentAdditionItems;
    /**
     * Filled only by addPaymentItems. Rows the user adds with serviceAddItem go to
     * paymentAdditionItems instead.
     */
    private List<AdditionPaymentItem> paymentItems;
    private ServiceActionListener presenter;
    private String orderId;
    ImageGridAdapter pictureAdapter;
    /**
     * Backs the picture grid. onActivityResult changes it and passes it to
     * pictureAdapter.setItems, and uploadPhotos reads its paths.
     */
    private ArrayList<ImageItem> selectedImages;

    /**
     * Upper bound on pictures. The picker is given the remaining slots, for example 9 minus 3
     * selected gives 6.
     */
    private int maxImageCount = 9;
    /**
     * Holds the most recent list returned by the picker or the preview screen.
     */
    ArrayList<ImageItem> resultImages = null;
    /**
     * Taken from detailInput just before the confirm dialog and read again when the user confirms.
     */
    String remark;
    private static String FINISH_PHOTO_URL = "https://app.service.example/index.php?g=user&m=bespeak&a=finish_order_photo";
    public HashMap<String, String> params = new HashMap<>();
    Gson gson = new Gson();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list3);
        initToolbar("");
        bindViews();
        paymentAdditionItems = new ArrayList<>();
        staffItems = new ArrayList<>();
        paymentItems = new ArrayList<>();
        presenter = new ServicePresenter(new ServiceModel(), this);
        // The same "ORDER ID" key is used when uploadPhotos opens OrderDetailActivity.
        orderId = getIntent().getStringExtra("ORDER ID");
        // Called only after bindViews and the three row lists exist, so any reply handled by
        // showError can add rows to paymentList and paymentItems.
        presenter.onBookRequested(orderId);
    }

    /**
     * Each Weixiu becomes one fee row. It is added both to the layout and to paymentItems so
     * submitOrder can read its name and fee later.
     */
    private void addPaymentItems(List<Weixiu> weixius) {
        for (Weixiu weixiu : weixius) {
            AdditionPaymentItem item = new AdditionPaymentItem(this);
            item.setItemName(weixiu.getName());
            item.setItemFee(weixiu.getCharge());
            paymentList.addView(item);
            paymentItems.add(item);
        }
    }

    private void bindViews() {
        detailInput = findViewById(R.id.service_detailtext);
        helperAddItem = findViewById(R.id.helper_add_item);
        helperAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addStaffRow();
            }
        });
        pictureList = findViewById(R.id.rv_pictures);
        scrollView = findViewById(R.id.scroll_view);
        // Returning false leaves the touch to the ScrollView, so scrolling still works while the
        // keyboard is dismissed.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                return false;
            }
        });
        serviceAddItem = findViewById(R.id.servier_add_item);
        serviceAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPaymentRow();
            }
        });
        submitButton = findViewById(R.id.service_submit_btn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOrder();
            }
        });
        additionStaffList = findViewById(R.id.addition_xietong_list);
        additionPaymentList = findViewById(R.id.addition_payment_list);
        paymentList = findViewById(R.id.payment_list);
        selectedImages = new ArrayList<>();
        submitExplain = findViewById(R.id.submit_explain);
//  图片显示adapter设置   可以点击查看大图       可以删除
        pictureAdapter = new ImageGridAdapter(this, selectedImages, maxImageCount);
        pictureAdapter.setOnItemClickListener(this);
        pictureList.addItemDecoration(new GridSpacingItemDecoration
                (this));
        // Four columns. GridSpacingItemDecoration reads this span count to find the last row and
        // last column.
        pictureList.setLayoutManager(new GridLayoutManager(this, 4));
        pictureList.setHasFixedSize(true);
        pictureList.setAdapter(pictureAdapter);
    }

    private void addPaymentRow() {
        PaymentItemView paymentItem = new PaymentItemView(this);
        // Each new row is added both to the layout and to the list submitOrder walks; the same
        // pairing holds in addStaffRow.
        additionPaymentList.addView(paymentItem);
        paymentAdditionItems.add(paymentItem);
    }

    private void addStaffRow() {
        AssistantItemView assistantItem = new AssistantItemView(this);
        additionStaffList.addView(assistantItem);
        staffItems.add(assistantItem);
    }

    private void uploadPhotos(String orderId) {
        // The same dialog instance is driven from the UI thread in every network outcome below.
        final LoadingDialog loadingDialog = new LoadingDialog(
                this);
        loadingDialog.a("").b("").a();
        final List<File> compressedFiles = new ArrayList<>();
        // Runs off the main thread because each Luban call returns its File synchronously, after
        // reading the picture from storage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < selectedImages.size(); i++) {
                    try {
                        // An image that throws IOException is skipped, so compressedFiles can end
                        // up shorter than selectedImages.
                        compressedFiles.add(Luban.a(getApplicationContext()).a(new File(selectedImages.get(i).b)).b());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (int i = 0; i < compressedFiles.size(); i++) {
                    // Part names follow the index in compressedFiles. With three images where the
                    // second fails, the parts are "0img" and "1img".
                    if (compressedFiles.get(i) != null)
                        builder.addFormDataPart(i + "img", compressedFiles.get(i).getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), compressedFiles.get(i)));
                }
                // The stored user info supplies the id and password fields, sent in the same form
                // as the pictures.
                UserInfo info = UserPrefs.getInstance().loadCommonInfo();
                builder.addFormDataPart("order_id", orderId);
                builder.addFormDataPart("user_pass", info.getUser_pass());
                builder.addFormDataPart("user_id_app", info.getId());
                MultipartBody requestBody = builder.build();
                Request request = new Request.Builder().url(FINISH_PHOTO_URL).post(requestBody).build();
                Call call = new OkHttpClient().newCall(request);
                // enqueue returns at once and calls back on an OkHttp worker thread, which is why
                // each branch posts its UI work through runOnUiThread.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.d();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The whole body is read as a string and parsed into ActionResult. Only
                        // flag 1 counts as success; any other flag, like a network failure, leaves
                        // the user on this screen.
                        String body = response.body().string();
                        ActionResult result = gson.fromJson(body, ActionResult.class);
                        if (result.getFlag() == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.c();
                                    showToast3("");
                                    Intent intent = new Intent(getApplicationContext(), OrderDetailActivity.class);
                                    // Reads the activity field rather than the method parameter.
                                    // Both hold the same id, because showRepairSuccess passes the
                                    // field in.
                                    intent.putExtra("ORDER ID", ServiceListActivity.this.orderId);
                                    startActivity(intent);
                                    loadingDialog.b();
                                    // Finishing removes this form, so going back from
                                    // OrderDetailActivity does not return to it.
                                    finish();
                                }
                            });

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.d();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Checks the fixed rows, then the staff rows, then the user-added rows, building the payment
     * and staff strings and a running total. It then checks pictures, total and remark. The first
     * failed check shows its message through showLoading(String) and returns without submitting.
     */
    private void submitOrder() {
        float paymentTotal = 0;
        String payment = "";
        String staff = "";

        // A fixed row counts when its fee is non-empty and not "0" and it has a name. For example,
        // rows ("A","10") and ("B","5") give "A|10#B|5" and a total of 15.
        for (AdditionPaymentItem item : paymentItems) {
            if (StringUtils2.isNotEmpty(item.getItemFee()) && !item.getItemFee().equals("0") && StringUtils2.isNotEmpty(item.getItemName())) {
                payment = payment + (payment.isEmpty() ? item.getItemName() + "|" + item.getItemFee() : "#" + item.getItemName() + "|" + item.getItemFee());
                paymentTotal = paymentTotal + Float.parseFloat(item.getItemFee());
            }
            // Any fixed row with an empty fee stops the submit, and its name is put into the
            // message.
            if (!StringUtils2.isNotEmpty(item.getItemFee())) {
                showLoading("" + item.getItemName());
                return;
            }

        }
        for (AssistantItemView item : staffItems) {
            // Staff rows build the staff string the same way but add nothing to paymentTotal.
            if (StringUtils2.isNotEmpty(item.getItemFee()) && !item.getItemFee().equals("0") && StringUtils2.isNotEmpty(item.getItemName())) {
                staff = staff + (staff.isEmpty() ? item.getItemName() + "|" + item.getItemFee() : "#" + item.getItemName() + "|" + item.getItemFee());
            }
            // A staff row with only one of name or fee filled stops the submit. A row with both
            // empty is skipped without any message.
            if (StringUtils2.isNotEmpty(item.getItemFee()) && !StringUtils2.isNotEmpty(item.getItemName())) {
                showLoading("\u8bf7\u5b8c\u6574\u586b\u5199\u534f\u540c\u4eba\u5458\uff0c\u5982\u65e0\u8bf7\u6e05\u7a7a\u8f93\u5165\u6846");
                return;
            }
            if (StringUtils2.isNotEmpty(item.getItemName()) && !StringUtils2.isNotEmpty(item.getItemFee())) {
                showLoading("\u8bf7\u5b8c\u6574\u586b\u5199\u534f\u540c\u4eba\u5458\uff0c\u5982\u65e0\u8bf7\u6e05\u7a7a\u8f93\u5165\u6846");
                return;
            }
        }
        // User-added fee rows extend the same payment string and total, after the fixed rows. They
        // follow the same both-or-neither rule as staff rows.
        for (PaymentItemView item : paymentAdditionItems) {
            if (StringUtils2.isNotEmpty(item.getItemFee()) && !item.getItemFee().equals("0") && StringUtils2.isNotEmpty(item.getItemName())) {
                payment = payment + (payment.isEmpty() ? item.getItemName() + "|" + item.getItemFee() : "#" + item.getItemName() + "|" + item.getItemFee());
                paymentTotal = paymentTotal + Float.parseFloat(item.getItemFee());
            }
            if (StringUtils2.isNotEmpty(item.getItemFee()) && !StringUtils2.isNotEmpty(item.getItemName())) {
                showLoading("\u8bf7\u5b8c\u6574\u586b\u5199\u8d39\u7528\u9879\uff0c\u5982\u65e0\u66f4\u591a\uff0c\u8bf7\u6e05\u7a7a\u8f93\u5165\u6846");
                return;
            }
            if (StringUtils2.isNotEmpty(item.getItemName()) && !StringUtils2.isNotEmpty(item.getItemFee())) {
                showLoading("\u8bf7\u5b8c\u6574\u586b\u5199\u8d39\u7528\u9879\uff0c\u5982\u65e0\u66f4\u591a\uff0c\u8bf7\u6e05\u7a7a\u8f93\u5165\u6846");
                return;
            }
        }
        // At least one picture is required.
        if (selectedImages.size() > 0) {
        } else {
            showLoading("\u8bf7\u9009\u62e9\u5b8c\u6210\u56fe\u7247");
            return;
        }
        // A total of 0 is rejected. This also covers the case where every fee was "0" or no row
        // qualified.
        if (paymentTotal == 0) {
            showLoading("\u670d\u52a1\u91d1\u989d\u4e0d\u80fd\u5168\u4e3a0");
            return;
        }
        // A remark is required. Text made only of spaces passes, since only emptiness is tested.
        if (detailInput.getText().toString() == "" || detailInput.getText().toString().isEmpty()) {
            showLoading("");
            return;
        }
        remark = detailInput.getText().toString();
        // Copies into final locals so the anonymous DialogCallback can capture them.
        final String finalPayment = payment;
        final String paymentInfo = finalPayment;
        final String finalStaff = staff;
        final String staffCharges = finalStaff;
        final float finalPaymentTotal = paymentTotal;
        // The dialog shows the computed total. Only onConfirm sends the data; cancelling keeps the
        // form as it is.
        showConfirmDialog("\u662f\u5426\u786e\u8ba4\u63d0\u4ea4\uff1f", "" + finalPaymentTotal + "", new DialogCallback() {
            @Override
            public void onConfirm() {
                // remark is read from the field when the user confirms, and holds the text taken
                // above.
                presenter.onRepairRequested(orderId, paymentInfo, staffCharges, remark);
            }

            @Override
            public void onCancel() {

            }
        });


    }


    @Override
    public void showBookSuccess(String booksuccess) {
        showToast3(booksuccess);
    }

    @Override
    public void showLoading() {
        showProgress("...");
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Parses the reply as a ResponseObject. Flag 1 moves on to the picture upload for this order;
     * any other flag shows the server message.
     */
    @Override
    public void showRepairSuccess(String repairsuccess) {
        ResponseObject result = GsonHelper.getInstance().fromJson(repairsuccess, ResponseObject.class);
        if (result.getFlag() == 1) {
            uploadPhotos(orderId);
        } else {
            showLoading(result.getMsg());
        }
    }

    /**
     * Parses the string as a ResponseObject wrapping a Weixiu list. With flag 1, a non-empty list
     * becomes fixed fee rows and the message goes into submitExplain. An empty list only sets the
     * message. Any other flag shows the message through showLoading(String).
     */
    @Override
    public void showError(String error) {
        // The TypeToken keeps the generic type, so Gson builds Weixiu objects inside data rather
        // than plain maps.
        final Type type = new TypeToken<ResponseObject<List<Weixiu>>>() {
        }.getType();
        ResponseObject result = GsonHelper.getInstance().fromJson(error, type);
        if (result.getFlag() == 1) {
            if (!((List) result.getData()).isEmpty()) {
                addPaymentItems((List<Weixiu>) result.getData());
                submitExplain.setText(result.getMsg());
            } else {
                ResponseObject response = GsonHelper.getInstance().fromJson(error, type);
                submitExplain.setText(response.getMsg());
            }
        } else {
            showLoading(result.getMsg());
        }
    }


    /**
     * Position -1 is handled as the request to add pictures and opens a two-entry sheet. Any other
     * position opens the preview screen at that picture with request code 101.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case -1:
                List<String> names = new ArrayList<String>();
                names.add("");
                names.add("");
                showActionSheet(new SelectDialog2.ItemSelectListener() {
                    @Override
                    public void onItemChosen(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // Only the free slots are passed, for example 9 minus 4 selected
                                // gives 5, so the pick is sized to what is left of maxImageCount.
                                ImagePicker.getInstance().a(maxImageCount - selectedImages.size());
                                ImagePicker.getInstance().a(false);
                                Intent intent = new Intent(ServiceListActivity.this, ImageGridActivity.class);
                                // Entry 0 adds the "TAKE" extra; entry 1 opens the same grid
                                // screen without it. Both use request code 100.
                                intent.putExtra("TAKE", true);
                                ServiceListActivity.this.startActivityForResult(intent, 100);
                                break;
                            case 1:
                                ImagePicker.getInstance().a(maxImageCount - selectedImages.size());
                                Intent intent1 = new Intent(ServiceListActivity.this,
                                        ImageGridActivity.class);
                                ServiceListActivity.this.startActivityForResult(intent1, 100);
                                break;
                        }
                    }
                }, names);
                break;
            default:
                Intent intent = new Intent(this, ImagePreviewDelActivity.class);
                // Passes the adapter's current items. The preview returns its list under the same
                // key, which onActivityResult reads.
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) pictureAdapter.getItems());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, 101);
                break;
        }
    }

    private SelectDialog2 showActionSheet(SelectDialog2.ItemSelectListener listener, List<String> names) {
        SelectDialog2 dialog = new SelectDialog2(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // A dialog cannot be shown on a window that is being torn down, so showing is skipped
        // while finishing. The dialog is still returned.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with RESULT_CODE_ITEMS appends the picked images. Request 101 with
        // RESULT_CODE_BACK replaces the whole list, so deletions made in the preview take effect.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                resultImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (resultImages != null) {
                    selectedImages.addAll(resultImages);
                    pictureAdapter.setItems(selectedImages);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 101) {
                resultImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (resultImages != null) {
                    // Clearing and refilling keeps selectedImages the same list object that
                    // pictureAdapter was built with.
                    selectedImages.clear();
                    selectedImages.addAll(resultImages);
                    pictureAdapter.setItems(selectedImages);
                }
            }
        }
    }
}
