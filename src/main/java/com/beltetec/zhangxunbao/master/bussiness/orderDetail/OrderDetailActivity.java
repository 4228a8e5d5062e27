/*
 * Shows one order to a service worker and drives the actions its current status allows. onCreate
 * binds the views, and loadOrder asks a new presenter for the order named by the "ORDER ID" extra,
 * passing credentials when the intent carries them. The presenter answers through the view
 * callbacks. showError parses the detail JSON, renders it with showOrderDetail, and keeps the
 * phone, id and category for later clicks. By status, the bottom buttons either accept or reject
 * the order (rejecting first fetches reasons from the server), or pause it and open the service
 * list. Status-change replies land in showFailure and showRefuseFailure, which set a "need
 * refresh" result and then reload or close the screen.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderDetail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.ninegrid.ImageInfo;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.Node;
import com.beltetec.zhangxunbao.master.bean.OrderDetail;
import com.beltetec.zhangxunbao.master.bean.Photo_list;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.bussiness.routePlan.RoutePlanActivity;
import com.beltetec.zhangxunbao.master.bussiness.serviceList.ServiceListActivity;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.master.ui.CancelOrderDialog;
import com.beltetec.zhangxunbao.master.ui.ExtendsNineGrid;
import com.beltetec.zhangxunbao.master.ui.NewNineGridClick;
import com.beltetec.zhangxunbao.master.ui.PaymentView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 *
 */
public class OrderDetailActivity extends BaseActivity2 implements View.OnClickListener,OrderDetailView {
    /**
     * Grid of order photos; its adapter is replaced only when the detail has at least one photo.
     */
    ExtendsNineGrid pictureGrid;
    private TextView addTimeText;
    private TextView statusText;
    private TextView statusDescText;
    private TextView contractText;
    private TextView mobileText;
    private TextView addressText;
    private TextView brandText;
    private TextView etypeText;
    private TextView descText;
    private TextView bestTimeText;
    private TextView snText;
    private PaymentView paymentView;
    private Button pauseButton;
    private Button dispatchButton;
    private LinearLayout dispatchLayout;
    /**
     * Owner's mobile number from the last parsed detail; the call button dials it, so it is null
     * until a detail has loaded.
     */
    private String ownerPhone;
    private Button contractOwnerButton;
    /**
     * Id read from the "ORDER ID" extra; the load, reload, accept, reject and pause requests all
     * use it.
     */
    private String orderIdFromIntent;
    /**
     * Id taken from the parsed detail rather than the intent; only openServiceList sends it,
     * together with catId.
     */
    private String orderId;
    private String catId;
    private OrderDetailPresenter presenter;
    private TextView navigationText;
    private LinearLayout brandLayout;
    private TextView cancelDescText;
    private LinearLayout serverDetailLayout;
    private TextView totalPaymentText;
    private String address;
    /**
     * Coordinates parsed from the detail; when a field is empty the previous value stays, which is
     * 0.0 before the first render.
     */
    private double longitude;
    private double latitude;
    /**
     * Rebuilt on each render from the coordinates and address; the navigation click reads this
     * field when tapped, not when its listener was set.
     */
    private Node orderLocation;
    /**
     * Sent with the pause request; it comes from the detail's user_master_id.
     */
    private String userMasterId;
    /**
     * Formats a Unix timestamp string with the given SimpleDateFormat pattern, in the default time
     * zone. A 13-character string is read as milliseconds. Any other length is parsed as whole
     * seconds through Integer.parseInt, so non-digits or a value above 2147483647 throw
     * NumberFormatException. Example: "1500000000" becomes 1500000000000 ms before formatting.
     */
    public static String formatTimestamp(String timestamp, String dateFormat) {
        String tsStr = timestamp;
        // A new formatter per call, so concurrent callers share no SimpleDateFormat state.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // 13位为毫秒时间戳，否则按秒处理
        if (tsStr.length() == 13) {
            // 转成数字
            long lcc = Long.parseLong(tsStr);
            Date time = new Date(lcc);
            // 指定格式化格式
            return sdf.format(time);
        } else {
            int i = Integer.parseInt(tsStr);
            // Multiplying by 1000L widens to long first; an int product would overflow for any
            // seconds value above 2147483.
            Date time = new Date(i * 1000L);

            return sdf.format(time);
        }
    }
    /**
     * Renders a parsed order. The status switch sets the status texts, decides whether the action
     * row and service-detail block are visible, and sets what the two buttons do. After that it
     * fills in coordinates, contact, address, category, brand, description, numbers, times and
     * photos. A text field whose value is empty keeps its previous text, so a reload with a blank
     * field still shows the old value.
     */
    private void showOrderDetail(OrderDetail orderDetail) {
        // Hidden first on every render; only statuses "7" and "8" show it again, so on other
        // statuses a reason stays hidden even if it is set.
        cancelDescText.setVisibility(View.GONE);
        if(StringUtils2.isNotEmpty(orderDetail.getOrder_cancel_reason())){
            cancelDescText.setText("原因："+orderDetail.getOrder_cancel_reason());
        }
        // Status is compared as a string; a status not listed here leaves the status texts and
        // visibility from the previous render untouched. Statuses "6" and "8" both show cancelled,
        // but only "8" shows the reason.
        switch (orderDetail.getOrder_status()){
            // New order: the buttons become reject and accept, each behind a confirmation dialog.
            case "0":
                statusText.setText("等待接单");
                statusDescText.setText("该订单还没被受理，请确认接单");
                statusDescText.setTextColor(Color.rgb(0,0,0));
                dispatchLayout.setVisibility(View.VISIBLE);
                pauseButton.setText("拒绝订单");
                dispatchButton.setText("确认接单");
                pauseButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmReject();
                    }
                });
                dispatchButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmAccept();
                    }
                });
                break;
            case "1":
                // Status "1" shows the in-progress buttons (pause, service list) and navigation
                // only when confirm_status is "2"; otherwise it falls back to the same
                // accept/reject buttons as "0".
                if(orderDetail.confirm_status.equals("2")){
                    statusText.setText("受理中");
                    statusDescText.setText("订单已经接下，请尽快处理");
                    navigationText.setVisibility(View.VISIBLE);

                    pauseButton.setText("暂停订单");
                    dispatchButton.setText("填写服务清单");
                    pauseButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 暂停订单
                            showPauseDialog();

                        }
                    });
                    dispatchButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 填写服务清单
                            openServiceList();
                        }
                    });
                }else {
                    navigationText.setVisibility(View.GONE);
                    statusText.setText("等待接单");
                    statusDescText.setText("该订单还没被受理，请确认接单");
                    statusDescText.setTextColor(Color.rgb(0,0,0));
                    pauseButton.setText("拒绝订单");
                    dispatchButton.setText("确认接单");
                    pauseButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmReject();
                        }
                    });
                    dispatchButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmAccept();
                        }
                    });
                }

                // Applies to both branches of status "1": action row shown, service detail hidden.
                dispatchLayout.setVisibility(View.VISIBLE);
                serverDetailLayout.setVisibility(View.GONE);

                // Navigation asks for coarse and then fine location, and opens the route plan with
                // the order location only when both are granted; a denial at either step does
                // nothing.
                navigationText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 检查权限
                        requestPermissionsWithCallback(new PermissionCallback() {
                            @Override
                            public void onAllowed() {
                                requestPermissionsWithCallback(new PermissionCallback() {
                                    @Override
                                    public void onAllowed() {
                                        Intent intent = new Intent(OrderDetailActivity.this, RoutePlanActivity.class);
                                        intent.putExtra("ORDER_ADDRESS", orderLocation);
                                        OrderDetailActivity.this.startActivity(intent);
                                    }

                                    @Override
                                    public void onDenied() {

                                    }
                                }, Manifest.permission.ACCESS_FINE_LOCATION);
                            }

                            @Override
                            public void onDenied() {

                            }
                        }, Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                });
                break;
            case "2":
                navigationText.setVisibility(View.VISIBLE);
                dispatchLayout.setVisibility(View.GONE);
                serverDetailLayout.setVisibility(View.GONE);
                statusText.setText("暂停中");
                statusDescText.setText("订单处理暂停中，请与业主联系");
                statusDescText.setTextColor(Color.rgb(0,0,0));
                break;
            // Statuses "3", "4" and "5" show the service-detail block, filled by showMaintenance.
            case "3":
                navigationText.setVisibility(View.GONE);
                dispatchLayout.setVisibility(View.GONE);
                serverDetailLayout.setVisibility(View.VISIBLE);
                statusText.setText("待付款");
                statusDescText.setText("订单已处理完成，等待业主完成付款");
                statusDescText.setTextColor(Color.rgb(0,0,0));
                showMaintenance(orderDetail);
                break;
            case "4":
                navigationText.setVisibility(View.GONE);
                dispatchLayout.setVisibility(View.GONE);

                serverDetailLayout.setVisibility(View.VISIBLE);
                statusText.setText("待评价");
                statusDescText.setText("订单已完成支付，等待业主评分");
                statusDescText.setTextColor(Color.rgb(0,0,0));
                showMaintenance(orderDetail);
                break;
            case "5":
                navigationText.setVisibility(View.GONE);
                dispatchLayout.setVisibility(View.GONE);
                serverDetailLayout.setVisibility(View.VISIBLE);
                statusText.setText("已完成");
                statusDescText.setText("您的订单已完成");
                showMaintenance(orderDetail);
                break;
            case "8":
                navigationText.setVisibility(View.GONE);
                cancelDescText.setVisibility(View.VISIBLE);
                dispatchLayout.setVisibility(View.GONE);
                serverDetailLayout.setVisibility(View.GONE);
                statusText.setText("已取消");
                statusDescText.setText("订单已取消");
                statusDescText.setTextColor(Color.rgb(0,0,0));
                break;

            case "6":
                navigationText.setVisibility(View.GONE);
                dispatchLayout.setVisibility(View.GONE);
                serverDetailLayout.setVisibility(View.GONE);
                statusText.setText("已取消");
                statusDescText.setText("订单已取消");
                statusDescText.setTextColor(Color.rgb(0,0,0));
                break;
            // Cancellation pending: the reason text is shown and both action areas are hidden.
            case "7":
                cancelDescText.setVisibility(View.VISIBLE);
                navigationText.setVisibility(View.GONE);
                dispatchLayout.setVisibility(View.GONE);
                serverDetailLayout.setVisibility(View.GONE);
                statusText.setText("等待取消确认");
                statusDescText.setText("订单正在申请取消，等待用户同意");
                statusDescText.setTextColor(Color.rgb(0,0,0));
                break;
        }
        // Coordinates arrive as strings and are parsed with Float.valueOf before widening to
        // double; a non-numeric string throws NumberFormatException.
        if(StringUtils2.isNotEmpty(orderDetail.getIpcode_j())){
            longitude = Float.valueOf(orderDetail.getIpcode_j());
        }
        if(StringUtils2.isNotEmpty(orderDetail.getIpcode_w())){
            latitude = Float.valueOf(orderDetail.getIpcode_w());
        }
        address = orderDetail.getAddress();
        // 收货人坐标
        orderLocation = new Node();
        orderLocation.setLongitude(longitude);
        orderLocation.setLatitude(latitude);
        orderLocation.setAddress(address);
        userMasterId = orderDetail.getUser_master_id();

        if(StringUtils2.isNotEmpty(orderDetail.getNames())) {
            contractText.setText(orderDetail.getNames());
        }
        if(StringUtils2.isNotEmpty(orderDetail.getMobile())) {
            mobileText.setText(orderDetail.getMobile());
        }
        // Together the two address blocks give: district plus address when both are set, whichever
        // one is set otherwise, and no change when both are empty. Example: district "D" and
        // address "A" show "DA".
        if(StringUtils2.isNotEmpty(orderDetail.getAddress())) {
            if(StringUtils2.isNotEmpty(orderDetail.getQu_address())){
                addressText.setText(orderDetail.getQu_address()+orderDetail.getAddress());
            }else {
                addressText.setText(orderDetail.getAddress());
            }
        }
        if(StringUtils2.isNotEmpty(orderDetail.getQu_address())) {
            if(StringUtils2.isNotEmpty(orderDetail.getAddress())) {
                addressText.setText(orderDetail.getQu_address()+orderDetail.getAddress());

            }else {
                addressText.setText(orderDetail.getQu_address());

            }
        }
        if(StringUtils2.isNotEmpty(orderDetail.getCat_name())){
            etypeText.setText(orderDetail.getCat_name());
        }
        // The brand row is hidden entirely when the detail has no brand name.
        if(StringUtils2.isNotEmpty(orderDetail.getBrand_name())){
            brandLayout.setVisibility(View.VISIBLE);
            brandText.setText(orderDetail.getBrand_name());
        }else{
            brandLayout.setVisibility(View.GONE);
        }
        if(StringUtils2.isNotEmpty(orderDetail.getHow_oos())){
            descText.setText(orderDetail.getHow_oos());
        }
        if(StringUtils2.isNotEmpty(orderDetail.getOrder_sn())){
            snText.setText(orderDetail.getOrder_sn());
        }
        if(StringUtils2.isNotEmpty(orderDetail.getBest_time())){
            bestTimeText.setText(orderDetail.getBest_time());
        }
        // Formatted by formatTimestamp, so the add time must be a 13-digit millisecond value or an
        // int-sized seconds value.
        if(StringUtils2.isNotEmpty(orderDetail.getAdd_time())){
            addTimeText.setText(OrderDetailActivity.formatTimestamp(orderDetail.getAdd_time().toString(),"yyyy-MM-dd HH:mm:ss"));
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int size = 70*((int)dm.density);
        int margin = 5*((int)dm.density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(margin, margin, margin, margin);


        // Each photo's original image value goes into both b and a of one ImageInfo; with a null
        // or empty list the grid keeps whatever adapter it had.
        if (orderDetail.getPhoto_list() != null && orderDetail.getPhoto_list().size() != 0) {
            List<ImageInfo> imageInfo = new ArrayList<>();
            List<Photo_list> result = orderDetail.getPhoto_list();

            for (int i = 0; i < result.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.b(result.get(i).getImg_original());
                info.a(result.get(i).getImg_original());
                imageInfo.add(info);
            }
            NewNineGridClick adapter = new NewNineGridClick(this, imageInfo);
            pictureGrid.setAdapter(adapter);
        }
        // The owner-call button only gets its listener once a detail has rendered.
        contractOwnerButton.setOnClickListener(this);
    }

    /**
     * Fills the payment view and the ¥-prefixed total only when the detail has a maintenance list;
     * a null list leaves both unchanged.
     */
    private void showMaintenance(OrderDetail orderDetail) {
        if(orderDetail.getMaintenance_list() != null){
            paymentView.addPayments(orderDetail.getMaintenance_list());
            totalPaymentText.setText("¥"+orderDetail.getAmount());
        }

    }

    /**
     * Must run before loadOrder, since every render writes to these views.
     */
    private void bindViews() {
        pictureGrid = (ExtendsNineGrid) findViewById(R.id.ngv_picture);
        addTimeText = (TextView) findViewById(R.id.order_detail_add_time);
        statusText = (TextView) findViewById(R.id.order_detail_status);
        statusDescText = (TextView) findViewById(R.id.order_detail_status_desc);
        contractText = (TextView) findViewById(R.id.order_detail_contract);
        mobileText = (TextView) findViewById(R.id.order_detail_mobile);
        addressText = (TextView) findViewById(R.id.order_detail_address);
        brandText = (TextView) findViewById(R.id.order_detail_brand);
        etypeText = (TextView) findViewById(R.id.order_detail_etype);
        descText = (TextView) findViewById(R.id.order_detail_desc);
        bestTimeText = (TextView) findViewById(R.id.order_detail_best_time);
        snText = (TextView) findViewById(R.id.order_detail_sn);
        paymentView = (PaymentView) findViewById(R.id.order_detail_payment_view);
        dispatchLayout = (LinearLayout) findViewById(R.id.dispath_order_ll);
        pauseButton = (Button) findViewById(R.id.order_detail_pause);
        contractOwnerButton = (Button) findViewById(R.id.order_detail_contract_owner);
        dispatchButton = (Button) findViewById(R.id.dispatch_order_btn);
        navigationText = (TextView) findViewById(R.id.order_detail_navigation);
        brandLayout = (LinearLayout) findViewById(R.id.order_detail_brand_ll);
        cancelDescText = (TextView) findViewById(R.id.order_detail_cancel_desc);
        serverDetailLayout = (LinearLayout) findViewById(R.id.server_detail_ll);
        totalPaymentText = (TextView) findViewById(R.id.total_payment);


    }

    /**
     * Reads the order id, builds a new presenter and requests the detail. onCreate calls it, and
     * so does showFailure after a successful status change. When both the user_pass and
     * user_id_app extras are present the credential variant is used, otherwise the id-only one;
     * with no "ORDER ID" extra nothing is requested.
     */
    private void loadOrder() {
        orderIdFromIntent = getIntent().getStringExtra("ORDER ID");
        presenter = new OrderDetailPresenterImpl(new OrderDetailModelImpl(),this);
        String userPass = getIntent().getStringExtra("user_pass");
        String userId = getIntent().getStringExtra("user_id_app");

        if(userPass == null || userId == null){

            if (orderIdFromIntent != null) {
                presenter.loadOrderDetail(orderIdFromIntent);


            }
        }else {

            if (orderIdFromIntent != null) {
                presenter.loadOrderDetailByCredentials(orderIdFromIntent,userId,userPass);

            }
        }

    }
    private List<String> selectedItems;

    /**
     * Pause dialog with four fixed reasons. Confirming needs at least one selected reason or a
     * typed description; otherwise a toast asks for one and the dialog stays open.
     */
    private void showPauseDialog() {
        List<String> cancelOptions = new ArrayList<>();
        cancelOptions.add("用户协商");
        cancelOptions.add("缺少零配件");
        cancelOptions.add("临时有事");
        cancelOptions.add("其他原因");
        final CancelOrderDialog dialog = new CancelOrderDialog(this);
        final CancelOrderDialog.DescAdapter adapter
                = new CancelOrderDialog.DescAdapter(this, cancelOptions);
        dialog.setDescAdapter(adapter);
        dialog.setEnsureListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected reasons are joined with commas; for example "缺少零配件" and "临时有事" give
                // "缺少零配件,临时有事".
                StringBuffer descBuffer = new StringBuffer();
                List<String> selectedDesc = adapter.getSelectedItems();
                for (int i = 0; i < selectedDesc.size(); i++) {
                    String desc = selectedDesc.get(i);
                    if(i != 0) {
                        descBuffer.append(",");
                    }
                    descBuffer.append(desc);
                }
                if (!StringUtils2.isNotEmpty(descBuffer.toString())
                        && !StringUtils2.isNotEmpty(dialog.
                        getCancelDesc())) {
                    Toast.makeText(getApplicationContext(),
                            "请选择一项描述或填写其他描述",
                            Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    // The typed description is appended straight after the joined reasons with no
                    // separator, then sent with the literal "0" and userMasterId for the intent's
                    // order id.
                    presenter.stopOrder(orderIdFromIntent,"0",userMasterId,descBuffer.toString()+dialog.getCancelDesc());
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends orderId and catId from the parsed detail, so both are null if no detail has loaded
     * yet.
     */
    private void openServiceList() {
        Intent intent = new Intent(this, ServiceListActivity.class);
        intent.putExtra("ORDER ID", orderId);
        intent.putExtra("cat_id", catId);

        startActivity(intent);
    }

    /**
     * Rejecting takes two steps: confirm, then fetch the reason list from the server, which opens
     * showCancelReasonDialog.
     */
    private void confirmReject() {
        showConfirmDialog("您确定要拒绝该指派的订单吗?","",new DialogCallback() {
            @Override
            public void onConfirm() {
                loadCancelOptions();

            }

            @Override
            public void onCancel() {

            }
        });
    }
    /**
     * Reasons fetched by loadCancelOptions; null until the first successful fetch, and read by
     * showCancelReasonDialog.
     */
    private List<String> cancelOptions;

    /**
     * Posts the stored user id and password. On flag 1 the returned strings replace cancelOptions
     * and the reason dialog opens; any other flag shows nothing, and a transport error shows the
     * raw error text.
     */
    private void loadCancelOptions(){
        final UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();

        Map<String, String> params = new HashMap<>();

        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());

        HttpClient.getInstance().postData("https://app.orderservice.example/index.php?g=user&m=api&a=get_order_cancel_option", params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<ResponseObject<List<String>>>() {
                }.getType();
                ResponseObject<List<String>> response = GsonHelper.getInstance().fromJson(json, type);
                if(response.getFlag() == 1) {
                    cancelOptions = response.getData();

                    showCancelReasonDialog(orderIdFromIntent);
                }
            }

            @Override
            public void onError(String json) {

                showToast3(json);
            }

        });
    }

    /**
     * Sends the intent's order id to the presenter only after the user confirms.
     */
    private void confirmAccept() {
        showConfirmDialog("是否确认接单?", "", new DialogCallback() {
            @Override
            public void onConfirm() {
                presenter.confirmOrder(orderIdFromIntent);

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Overload taking a code string; it forwards the code to showLoading(String) and does not
     * render an OrderDetail.
     */
    @Override
    public void showOrderDetail(String code) {
        showLoading(code);

    }

    @Override
    public void showLoading() {
        showProgress("加载中...");

    }

    @Override
    public void hideLoading() {
        dismissProgress();

    }

    /**
     * The string is parsed as the detail response JSON and its raw text is logged first. Flag 1
     * renders the order and keeps the owner's phone, order id and category id; any other flag
     * shows a data error message.
     */
    @Override
    public void showError(String error) {
        Type type = new TypeToken<ResponseObject<OrderDetail>>() {
        }.getType();
        ResponseObject<OrderDetail> response =
                GsonHelper.getInstance().fromJson(error,type);
        Log.e("TEST1234",error);
        if(response.getFlag() == 1){
            OrderDetail detail = response.getData();
            showOrderDetail(detail);
            // These are set after the render, but only click handlers read them later.
            ownerPhone = detail.getMobile();
            orderId = detail.getOrder_id();
            catId = detail.getCat_id();
        }else{
            showLoading("获取数据错误");
        }
    }

    /**
     * Hides the progress dialog and forwards the raw response to showLoading(String).
     */
    @Override
    public void showSuccess(String json) {
        dismissProgress();
        showLoading(json);
    }

    /**
     * Handles a status-change reply. Flag 1 shows its message, sets RESULT_OK with "need refresh"
     * true and reloads this order; any other flag only shows the message.
     */
    @Override
    public void showFailure(String json) {
        dismissProgress();
        ResponseObject response = GsonHelper.getInstance().fromJson(json, ResponseObject.class);
        if(response.getFlag() == 1) {
            showToast3(response.getMsg());
            Intent intent=new Intent();
            intent.putExtra("need refresh", true);
            setResult(RESULT_OK,intent);
            loadOrder();

        }else{
            showToast3(response.getMsg());
        }
    }

    /**
     * Same as showFailure, except that on flag 1 the screen closes instead of reloading.
     */
    @Override
    public void showRefuseFailure(String json) {
        dismissProgress();
        ResponseObject response = GsonHelper.getInstance().fromJson(json, ResponseObject.class);
        if(response.getFlag() == 1) {
            showToast3(response.getMsg());
            Intent intent=new Intent();
            intent.putExtra("need refresh", true);
            setResult(RESULT_OK,intent);
            finish();


        }else{
            showToast3(response.getMsg());
        }
    }

    /**
     * Builds the reason list from cancelOptions, so loadCancelOptions must have filled it first.
     * Validation matches the pause dialog, but the joined reasons and the typed description go to
     * refuseOrder as separate arguments. The orderId parameter shadows the field;
     * loadCancelOptions passes the intent's id.
     */
    public void showCancelReasonDialog(final String orderId) {
        final CancelOrderDialog dialog = new CancelOrderDialog(this);
        final CancelOrderDialog.DescAdapter adapter
                = new CancelOrderDialog.DescAdapter(this, cancelOptions);
        dialog.setDescAdapter(adapter);
        dialog.setEnsureListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer descBuffer = new StringBuffer();
                List<String> selectedDesc = adapter.getSelectedItems();
                for (int i = 0; i < selectedDesc.size(); i++) {
                    String desc = selectedDesc.get(i);
                    if(i != 0) {
                        descBuffer.append(",");
                    }
                    descBuffer.append(desc);
                }
                if (!StringUtils2.isNotEmpty(descBuffer.toString())
                        && !StringUtils2.isNotEmpty(dialog.
                        getCancelDesc())) {
                    showToast3("请选择一项描述或填写其他描述");
                } else {
                    dialog.dismiss();
                    presenter.refuseOrder(orderId,descBuffer.toString(),dialog.getCancelDesc());
                }
            }
        });
        dialog.show();
    }

    /**
     * Only the owner-call button is routed here. The confirmation shows the phone number, and
     * CALL_PHONE is then requested. On API 23 and later a second CALL_PHONE request gates the
     * call, with a toast if it is denied; below 23 the call is placed at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.order_detail_contract_owner:
                // 给业主打电话
                showConfirmDialog(ownerPhone, "", new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        requestPermissionsWithCallback(new PermissionCallback() {
                            @Override
                            public void onAllowed() {
                                if (Build.VERSION.SDK_INT >= 23) {

                                    requestPermissionsWithCallback(new PermissionCallback() {
                                        @Override
                                        public void onAllowed() {
                                            callPhone(ownerPhone);
                                        }

                                        @Override
                                        public void onDenied() {
                                            Toast.makeText(OrderDetailActivity.this, "请授予拨打电话权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }, Manifest.permission.CALL_PHONE);
                                }else{
                                    callPhone(ownerPhone);
                                }
                            }

                            @Override
                            public void onDenied() {
                            }
                        }, Manifest.permission.CALL_PHONE);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
        }
    }

    /**
     * Order matters: the layout is set before bindViews, and views are bound before loadOrder can
     * trigger a render.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail3);
        initToolbar("订单详情");
        bindViews();
        selectedItems = new ArrayList<String>();
        loadOrder();



    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The incoming id replaces both orderId, which openServiceList sends, and orderIdFromIntent,
        // which the reload, accept, reject and pause use. The incoming intent, marked
        // "need refresh", becomes the result.
        orderId = orderIdFromIntent = intent.getStringExtra("ORDER ID");
        // Always uses the id-only load, even if the first intent carried credentials; the
        // presenter is the one loadOrder built in onCreate.
        presenter.loadOrderDetail(orderIdFromIntent);
        intent.putExtra("need refresh",true);
        setResult(RESULT_OK,intent);

    }
}
