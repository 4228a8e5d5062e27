package com.beltetec.zhangxunbao.company.bussiness.orderDetail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.ninegrid.ImageInfo;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.LocMasterActivity;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.OrderDetail;
import com.beltetec.zhangxunbao.company.bean.Photo_list;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bussiness.staffManager.StaffManagerActivity;
import com.beltetec.zhangxunbao.company.ui.ExtendsNineGrid;
import com.beltetec.zhangxunbao.company.ui.NewNineGridClick;
import com.beltetec.zhangxunbao.company.ui.OrderManagerView;
import com.beltetec.zhangxunbao.company.ui.PaymentView;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.TextUtil;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.ui.CancelOrderDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Order detail screen. It loads one order through the presenter and renders it. The status code
 * decides which action buttons appear and what they do.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailView
{

    FrameLayout gekaiLayout;
    private TextView statusText;//状态
    private TextView statusDescText;// 状态描述
    private TextView contractText;//联系人
    private TextView mobileText;//手机号码
    private TextView addressText;//上门地址
    private TextView etypeText;//电器类型
    private TextView brandText;//电器品牌
    private TextView descText;//故障描述
    private TextView snText;//订单编号
    private TextView bestTimeText;//上门时间
    private TextView cancelDescText;//取消原因
    private LinearLayout brandLayout;
    private TextView locMasterText;//查看师傅位置
    private TextView addTimeText;//下单时间
    private LinearLayout dispatchLayout;
    private Button pauseButton;
    private Button contractOwnerButton;
    private Button dispatchButton;
    private LinearLayout serverDetailLayout;
    private PaymentView paymentView;
    private TextView totalPaymentText;
    ExtendsNineGrid photoGrid;//九宫格
    /**
     * Order id from the launching intent's "ORDER ID" extra. Used for loading and for every
     * accept, refuse and pause request.
     */
    private String orderId;
    private OrderDetailActions presenter;
    /**
     * Filled from the loaded detail, so it is null until the first successful load. It is shown as
     * the call dialog's message and is the number dialed.
     */
    private String mobileNumber;
    /**
     * Order id as returned by the server. Only this one is passed to the staff assignment page.
     */
    private String currentOrderId;
    private String masterId;//当前订单的师傅id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initToolbar("订单详情");
        bindViews();
        loadOrder();

    }

    /**
     * 服务端返回数据后调用此方法将详情显示出来
     */

    private void showOrderDetail(final OrderDetail orderDetail)
    {
        // Hidden on every render. Only statuses "7" and "8" show it again, so a reason set below
        // stays invisible for other statuses.
        cancelDescText.setVisibility(View.GONE);//先隐藏
        if(TextUtil.isNotEmpty(orderDetail.getOrder_cancel_reason())){
            cancelDescText.setText("原因："+orderDetail.getOrder_cancel_reason());
        }
        // Kept for the pause request sent from the reason dialog.
        masterId = orderDetail.getUser_master_id();
        Log.e("TEST12345","测试弹框11");
        // Status codes arrive as strings "0" to "8". An unknown code falls to default and leaves
        // the status texts and button layout as the previous render set them.
        switch (orderDetail.getOrder_status())
        {
            case "0":
                statusText.setText("等待接单");
                statusDescText.setText("该订单还没被受理，请确认接单");
                dispatchLayout.setVisibility(View.VISIBLE);
                pauseButton.setText("拒绝订单");
                // In this state only the accept button is visible. The refuse listener below is
                // attached but its button stays hidden.
                pauseButton.setVisibility(View.GONE);
                gekaiLayout.setVisibility(View.GONE);
                dispatchButton.setText("确认接单");
                pauseButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        confirmRefuse();
                    }
                });
                dispatchButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        confirmAccept();
                    }
                });
                break;
            case "1":
                pauseButton.setText("暂停订单");
                dispatchButton.setText("委派订单");
                Log.e("TEST12345","测试弹框1");
                gekaiLayout.setVisibility(View.VISIBLE);
                // A null or "0" master id means no staff is assigned yet, so pause and dispatch
                // are offered. Otherwise the master location link is shown and the button row
                // hidden.
                if (orderDetail.getUser_master_id() == null || orderDetail.getUser_master_id().equals("0"))
                {
                    dispatchLayout.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.VISIBLE);
                    statusText.setText("等待派单");
                    statusDescText.setText("订单已经接下，请尽快派单");
                    Log.e("TEST12345","测试弹框2");
                    statusDescText.setTextColor(Color.rgb(0, 0, 0));
                    // Pausing here goes through the reason dialog first.
                    pauseButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            showDispatchDialog();
                        }
                    });
                    dispatchButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            openStaffManager();
                        }
                    });
                }else{
                    locMasterText.setVisibility(View.VISIBLE);
                    locMasterText.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The detail fields, including getWork(), are read when the link is
                            // tapped, from the detail captured at render time.
                            final Intent intent = new Intent(OrderDetailActivity.this, LocMasterActivity.class);
                            intent.putExtra("latitude", orderDetail.getIpcode_w());
                            intent.putExtra("longitude", orderDetail.getIpcode_j());
                            intent.putExtra("master_id", orderDetail.getWork().getUid());
                            intent.putExtra("master_taking_time", orderDetail.getMaster_taking_time());
                            startActivity(intent);
                        }
                    });
                    dispatchLayout.setVisibility(View.GONE);
                    statusText.setText("派单成功");
                    statusDescText.setText("请通知服务工程师按时上门服务");

                }
                serverDetailLayout.setVisibility(View.GONE);
                break;
            case "2":
                dispatchLayout.setVisibility(View.GONE);
                serverDetailLayout.setVisibility(View.GONE);
                statusText.setText("暂停中");
                statusDescText.setText("订单处理暂停中，请与业主联系");
                statusDescText.setTextColor(Color.rgb(0, 0, 0));
                break;
            case "3":
                dispatchLayout.setVisibility(View.GONE);
                serverDetailLayout.setVisibility(View.VISIBLE);
                statusText.setText("待付款");
                statusDescText.setText("订单已处理完成，等待业主完成付款");
                statusDescText.setTextColor(Color.rgb(0, 0, 0));
                showPayment(orderDetail);
                break;
            case "4":
                dispatchLayout.setVisibility(View.GONE);
                serverDetailLayout.setVisibility(View.VISIBLE);
                statusText.setText("待评价");
                statusDescText.setText("订单已完成支付，等待业主评分");
                statusDescText.setTextColor(Color.rgb(0, 0, 0));
                showPayment(orderDetail);
                break;
            case "5":
                dispatchLayout.setVisibility(View.GONE);
                serverDetailLayout.setVisibility(View.VISIBLE);
                statusText.setText("已完成");
                statusDescText.setText("订单已完成支付，等待业主已完成评分");
                statusDescText.setTextColor(Color.rgb(0, 0, 0));
                showPayment(orderDetail);
                break;
            case "6":
                dispatchLayout.setVisibility(View.GONE);
                serverDetailLayout.setVisibility(View.GONE);
                statusText.setText("已取消");
                statusDescText.setText("订单已取消");
                break;
            case "7":
                gekaiLayout.setVisibility(View.VISIBLE);
                cancelDescText.setVisibility(View.VISIBLE);//显示出来
                dispatchLayout.setVisibility(View.GONE);
                serverDetailLayout.setVisibility(View.GONE);
                statusText.setText("等待取消确认");
                statusDescText.setText("订单正在申请取消，等待用户同意");
                statusDescText.setTextColor(Color.rgb(0, 0, 0));
                break;
            case "8":
                gekaiLayout.setVisibility(View.VISIBLE);
                cancelDescText.setVisibility(View.VISIBLE);//显示出来
                dispatchLayout.setVisibility(View.GONE);
                serverDetailLayout.setVisibility(View.GONE);
                statusText.setText("已取消");
                statusDescText.setText("订单已取消");
                statusDescText.setTextColor(Color.rgb(0, 0, 0));
                break;
            default:
                break;
        }
        //联系人
        if (TextUtil.isNotEmpty(orderDetail.getNames()))
        {
            contractText.setText(orderDetail.getNames());
        }
        //手机号
        if (TextUtil.isNotEmpty(orderDetail.getMobile()))
        {
            mobileText.setText(orderDetail.getMobile());
        }
        // Address text is district first, then street. For example "A区" + "B路1号" gives "A区B路1号".
        // Either part is used alone when the other is empty. When both are empty the text keeps
        // its previous value.
        if (TextUtil.isNotEmpty(orderDetail.getAddress()))
        {
            if (TextUtil.isNotEmpty(orderDetail.getQu_address()))
            {
                addressText.setText(orderDetail.getQu_address() + orderDetail.getAddress());
            }else{
                addressText.setText(orderDetail.getAddress());
            }

        }
        if (TextUtil.isNotEmpty(orderDetail.getQu_address()))
        {
            if (TextUtil.isNotEmpty(orderDetail.getAddress()))
            {
                addressText.setText(orderDetail.getQu_address() + orderDetail.getAddress());
            }else{
                addressText.setText(orderDetail.getQu_address() );
            }

        }
        if (TextUtil.isNotEmpty(orderDetail.getCat_name()))
        {
            etypeText.setText(orderDetail.getCat_name());
        }
        // The whole brand row is hidden, not just emptied, when there is no brand.
        if(TextUtil.isNotEmpty(orderDetail.getBrand_name()))
        {
            brandLayout.setVisibility(View.VISIBLE);
            brandText.setText(orderDetail.getBrand_name());
        }else{
            brandLayout.setVisibility(View.GONE);
        }
        if (TextUtil.isNotEmpty(orderDetail.getHow_oos()))
        {
            descText.setText(orderDetail.getHow_oos());
        }
        if (TextUtil.isNotEmpty(orderDetail.getOrder_sn()))
        {
            snText.setText(orderDetail.getOrder_sn());
        }
        if (TextUtil.isNotEmpty(orderDetail.getBest_time()))
        {
            bestTimeText.setText(orderDetail.getBest_time());
        }
        if (TextUtil.isNotEmpty(orderDetail.getAdd_time()))
        {
            // add_time goes through OrderManagerView.formatTime with this pattern before display.
            addTimeText.setText(OrderManagerView.formatTime(orderDetail.getAdd_time(), "yyyy-MM-dd HH:mm:ss"));
        }

        //照片九宫格展示
        int width = 70 * (int) getResources().getDisplayMetrics().density;
        int margin = 5 * (int) getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
        lp.setMargins(margin, margin, margin, margin);
        // The adapter is replaced only when there are photos. A null or empty list leaves whatever
        // adapter the grid already had.
        if (orderDetail.getPhoto_list() != null && orderDetail.getPhoto_list().size() != 0)
        {
            List<ImageInfo> imageInfo = new ArrayList<>();
            List<Photo_list> photo_list = orderDetail.getPhoto_list();
            for (int i = 0; i < photo_list.size(); i++)
            {
                ImageInfo info = new ImageInfo();
                // Both setters receive the same original-image value.
                info.b(photo_list.get(i).getImg_original());
                info.a(photo_list.get(i).getImg_original());
                imageInfo.add(info);
            }
            photoGrid.setAdapter(new NewNineGridClick(this, imageInfo));
        }
        // The call button is wired only after a detail has been rendered, so it does nothing
        // before the first successful load.
        contractOwnerButton.setOnClickListener(this);
    }

    /**
     * 显示价格列表 item
     *
     * @param orderDetail
     */
    private void showPayment(OrderDetail orderDetail)
    {
        // Items and total appear only when the maintenance list is non-null. A null list leaves
        // the total text untouched.
        if (orderDetail.getMaintenance_list() != null)
        {
            paymentView.addItems(orderDetail.getMaintenance_list());
            totalPaymentText.setText("¥" + orderDetail.getAmount());
        }
    }
    /**
     * 初始化控件
     */
    private void bindViews()
    {
        Log.e("TEST12345","测试弹框13");
        gekaiLayout = (FrameLayout) findViewById(R.id.gekai);
        addTimeText = (TextView) findViewById(R.id.order_detail_add_time);//下单时间
        cancelDescText = (TextView) findViewById(R.id.order_detail_cancel_desc);//取消原因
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
        dispatchButton = (Button) findViewById(R.id.dispatch_order_btn); //委派订单
        brandLayout = (LinearLayout) findViewById(R.id.order_detail_brand_ll);
        locMasterText = (TextView) findViewById(R.id.loc_master_tv);
        photoGrid = (ExtendsNineGrid) findViewById(R.id.ngv_picture);//照片九宫格展示
        serverDetailLayout = (LinearLayout) findViewById(R.id.server_detail_ll);
        totalPaymentText = (TextView) findViewById(R.id.total_payment);
    }

    /**
     * 加载订单数据
     */
    private void loadOrder()
    {
        // With no "ORDER ID" extra nothing is requested and the screen stays unfilled.
        orderId = getIntent().getStringExtra("ORDER ID");
        // A new presenter is created on every call, including the reload after a successful
        // action.
        presenter = new OrderDetailPresenter(new OrderDetailModel(), this);
        String user_pass = getIntent().getStringExtra("user_pass");
        String user_id_app = getIntent().getStringExtra("user_id_app");
        // Both user credentials must be present for the user-side request. If either is missing,
        // the company-side load is used.
        if (user_pass != null && user_id_app != null)
        {
            if (orderId != null)
            {
                //用户订单
                presenter.requestOrderDetailForUser(orderId, user_id_app, user_pass);
            }
        } else
            {
            if (orderId != null)
            {
                presenter.loadOrderDetail(orderId);
            }
        }
    }
    /**
     * 显示选择原因的对话框
     */

    private void showDispatchDialog()
    {
        Log.e("TEST12345","测试弹框");
        final List<String> items = new ArrayList<>();
        items.add("用户协商");
        items.add("缺少零配件");
        items.add("临时有事");
        items.add("其他原因");
        final CancelOrderDialog dialog = new CancelOrderDialog(this);
        final CancelOrderDialog.DescAdapter adapter = new CancelOrderDialog.DescAdapter(this, items);
        dialog.setDescAdapter(adapter);
        dialog.setEnsureListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Selected reasons are joined with commas. For example "缺少零配件" and "临时有事" become
                // "缺少零配件,临时有事".
                StringBuffer buffer = new StringBuffer();
                List<String> categories = adapter.getSelectedItems();
                for (int i = 0; i < categories.size(); i++)
                {
                    String str = categories.get(i);
                    if (i != 0)
                    {
                        buffer.append(",");
                    }
                    buffer.append(str);
                }
                // Confirm is refused with a toast, and the dialog stays open, unless at least one
                // reason is ticked or a description typed.
                if (!StringUtils2.isNotEmpty(buffer.toString()) && !StringUtils2.isNotEmpty(dialog.getCancelDesc()))
                {
                    Toast.makeText(getApplicationContext(), "请选择一项描述或填写其他描述", Toast.LENGTH_SHORT).show();
                } else
                {
                    // The dialog is closed before the pause request goes out.
                    dialog.dismiss();
                    presenter.requestStopStart(orderId, "0",masterId);
                }
            }
        });
        dialog.show();
    }
    /**
     * 进入人员分配页面
     */
    private void openStaffManager()
    {
        // Uses the server-side id, which is null if the detail has not loaded yet.
        Intent intent = new Intent(OrderDetailActivity.this, StaffManagerActivity.class);
        intent.putExtra("ORDER DISPATCH", true);
        intent.putExtra("ORDER ID", currentOrderId);
        startActivity(intent);
    }
    /**
     * 确认拒绝
     */
    private void confirmRefuse()
    {
        showConfirmDialog("您确定要拒绝该指派的订单吗?", "", new ConfirmCallback()
        {
            @Override
            public void onConfirm()
            {
                presenter.refuseOrder(orderId);
            }

            @Override
            public void onCancel()
            {

            }
        });
    }

    /***
     * 确认接单
     */
    private void confirmAccept()
    {
        showConfirmDialog("是否确认接单?", "", new ConfirmCallback()
        {
            @Override
            public void onConfirm()
            {
                presenter.confirmOrderTaking(orderId);
            }

            @Override
            public void onCancel()
            {

            }
        });
    }

    @Override
    public void showLoading()
    {
        showLoading("加载中");
    }

    @Override
    public void hideLoading()
    {
        dismissLoading();
    }

    @Override
    public void showDetail(String json)
    {
        // The response string is shown as-is in the waiting view.
        showWaiting(json);
    }

    @Override
    public void showDetailError(String json)
    {
        // TypeToken keeps the generic argument, so Gson builds an OrderDetail for data. A raw
        // class would leave data as a generic map.
        Type type = new TypeToken<ResponseObject<OrderDetail>>()
        {
        }.getType();
        ResponseObject<OrderDetail> responseObject = JsonUtil.getGson().fromJson(json, type);
        // Flag 1 means success. Any other flag shows a fixed error text instead of the detail.
        if (responseObject.getFlag() == 1)
        {
            OrderDetail orderDetail = responseObject.getData();
            showOrderDetail(orderDetail);
            // Stored after rendering. These are read later by the call dialog and the staff
            // assignment page.
            mobileNumber = orderDetail.getMobile();
            currentOrderId = orderDetail.getOrder_id();
        } else
        {
            showWaiting("获取数据错误");
        }
    }

    @Override
    public void showUserDetailError(String json)
    {
        Type type = new TypeToken<ResponseObject<OrderDetail>>()
        {
        }.getType();
        // Same parsing and handling as the company-side response above.
        ResponseObject<OrderDetail> responseObject = JsonUtil.getGson().fromJson(json, type);
        if (responseObject.getFlag() == 1)
        {
            OrderDetail orderDetail = responseObject.getData();
            showOrderDetail(orderDetail);
            mobileNumber = orderDetail.getMobile();
            currentOrderId = orderDetail.getOrder_id();
        } else
        {
            showWaiting("获取数据错误");
        }
    }

    @Override
    public void showUserDetail(String json)
    {

    }

    @Override
    public void showActionSuccess(String json)
    {
        showWaiting(json);
    }

    @Override
    public void showActionError(String json)
    {
        Log.e("TEST1234", json);
        // Parsed with the raw class, so data is untyped. Only flag and msg are read.
        ResponseObject<String> responseObject = JsonUtil.getGson().fromJson(json, ResponseObject.class);
        if (responseObject.getFlag() == 1)
        {
            showToast2(responseObject.getMsg());
            // On success the order is reloaded and the result is marked "need refresh", so the
            // calling screen knows to refresh.
            loadOrder();
            Intent intent = new Intent();
            intent.putExtra("need refresh", true);
            setResult(RESULT_OK, intent);
        } else
        {
            showToast2(responseObject.getMsg());

        }
    }

    /**
     * 拨打电话（直接拨打电话）
     * @param mobile
     */
    public void callPhone(String mobile)
    {
        // ACTION_CALL dials immediately without showing the dialer. It needs CALL_PHONE.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
        // 只有已获得拨打电话权限时才拨打
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            this.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.order_detail_contract_owner://联系业主，弹出对话框
                showConfirmDialog(mobileNumber, "", new ConfirmCallback()//弹出对话框
                {
                   @Override
                   public void onConfirm()
                   {
                      // From API 23 the permission is requested at runtime. Below that it is
                      // granted at install, so the call goes straight out.
                      if (Build.VERSION.SDK_INT >= 23)
                      {//版本号》=23请求权限
                            requestPermissions(new PermissionCallback()
                            {
                                @Override
                                 public void onGranted()//权限授予
                                {
                                    callPhone(mobileNumber);//拨打电话
                               }

                                @Override
                               public void onDenied()
                                {
                                    Toast.makeText(OrderDetailActivity.this, "请授予拨打电话权限", Toast.LENGTH_SHORT).show();
                                }
                            }, Manifest.permission.CALL_PHONE);
                        }else{
                            callPhone(mobileNumber);//拨打电话
                       }
                    }
                    @Override
                    public void onCancel()
                   {

                   }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Log.e("TEST12345","测试弹框14");
        // currentOrderId is taken from the new intent. The reload below uses orderId, which is not
        // reassigned here.
        currentOrderId = intent.getStringExtra("ORDER ID");
        presenter.loadOrderDetail(orderId);
        // Marks the result so the calling screen refreshes.
        intent.putExtra("need refresh", true);
        setResult(RESULT_OK, intent);

    }
}
