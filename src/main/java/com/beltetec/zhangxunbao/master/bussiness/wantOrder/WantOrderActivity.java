/*
 * Shows the orders available around the launch coordinates, with a distance filter and a sort
 * choice, and lets the user rob one through the order adapter. Pages are requested through
 * OrderListPresenter as offset and pageSize and come back as raw JSON through the WantOrderView2
 * methods. Rob results come back through RobOrderView. One RecyclerView, disList, hosts both
 * drop-down choices by swapping adapters, while popupOpen, orderTypeOpen and disOpen track which
 * one is showing. The refreshing flag marks loads started by loadOrders, and only those show and
 * dismiss the progress dialog.
 */
package com.beltetec.zhangxunbao.master.bussiness.wantOrder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.a.h;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.adapter.DistanceAdapter;
import com.beltetec.zhangxunbao.master.adapter.OrderSortAdapter;
import com.beltetec.zhangxunbao.master.adapter.WantOrderAdapter;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.DisBean;
import com.beltetec.zhangxunbao.master.bean.Order;
import com.beltetec.zhangxunbao.master.bean.OrderType;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.master.bussiness.wantOrderInfo.OrderSubmitter;
import com.beltetec.zhangxunbao.master.bussiness.wantOrderInfo.RobOrderModelImpl;
import com.beltetec.zhangxunbao.master.bussiness.wantOrderInfo.RobOrderPresenter;
import com.beltetec.zhangxunbao.master.bussiness.wantOrderInfo.RobOrderView;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.TraceManager;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.lang.reflect.Type;
import java.util.List;

public class WantOrderActivity extends BaseActivity2 implements WantOrderView2, RobOrderView {
    private ImageView emptyView;
    private RecyclerView disList;
    private View maskView;
    /**
     * Read from the launching intent in initData, 0 when absent, and sent with every page request.
     */
    private double longitude;
    private double latitude;

    private TextView orderTypeText;
    private WantOrderAdapter orderAdapter;
    private DistanceAdapter disAdapter;
    private OrderSortAdapter orderTypeAdapter;
    private OrderListPaging orderPresenter;
    private OrderSubmitter orderInfoPresenter;

    /**
     * Offset of the last requested page. It is advanced by pageSize for each further page, reset
     * to 0 on reload, and stepped back by pageSize on error.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * Selected distance. Requests send it multiplied by 1000 as the range, so 0 means no range
     * parameter.
     */
    private int dis = 0;
    /**
     * True while the shared drop-down list is visible. orderTypeOpen and disOpen say which adapter
     * it holds.
     */
    private boolean popupOpen = false;
    private boolean orderTypeOpen = false;
    private boolean disOpen = false;
    /**
     * Sort type sent as order_by. The initial "0" is also handed to OrderSortAdapter as the
     * preselected value.
     */
    private String orderType = "0";
    private TextView disText;
    /**
     * Set by loadOrders and cleared by hideLoading7 when the first result or error arrives. Loads
     * not started through loadOrders therefore never show the progress dialog.
     */
    private boolean refreshing = true;
    private h refreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_order3);
        initToolbar("我要抢单");
        // initData must run first, because initViews hands orderInfoPresenter to WantOrderAdapter
        // and reads dis and orderType. initListeners needs the adapters and views that initViews
        // creates. loadOrders comes last, once the presenter and views exist.
        initData();
        initViews();
        initListeners();
        loadOrders();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the first page each time the screen comes back into view.
        loadOrders();
    }

    private void initViews() {
        emptyView = (ImageView) findViewById(R.id.empty_view);
        RecyclerView orderList = (RecyclerView) findViewById(R.id.want_order_recycler_view);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        disText = (TextView) findViewById(R.id.select_dis_btn);
        orderTypeText = (TextView) findViewById(R.id.select_order_btn);
        // Starts with no orders. showOrders fills it once the first response arrives.
        orderAdapter = new WantOrderAdapter(this, null, orderInfoPresenter);
        orderList.setAdapter(orderAdapter);


        disList = (RecyclerView) findViewById(R.id.order_dis_list);
        disList.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters are created here but attached to disList only when their drop-down opens.
        disAdapter = new DistanceAdapter(this, dis);
        orderTypeAdapter = new OrderSortAdapter(this, orderType);

        maskView = findViewById(R.id.mask_view);
        refreshLayout = (h) findViewById(R.id.easylayout);
    }

    private void initData() {
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        orderPresenter = new OrderListPresenter(new OrderListHttpModel(), this);
        orderInfoPresenter = new RobOrderPresenter(new RobOrderModelImpl(), this);
    }

    private void initListeners() {
        // A second tap while the sort list shows closes it. A tap while the distance list shows
        // keeps the list open and swaps in the sort adapter, because disOpen is cleared first.
        findViewById(R.id.select_order_ll).setOnClickListener(v -> {
            disOpen = false;
            if (popupOpen && orderTypeOpen) {
                //执行动画让popup消失
                orderTypeOpen = false;
                popupOpen = false;
                disList.setVisibility(View.GONE);
                disList.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_top));
                maskView.setVisibility(View.GONE);
                maskView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_window_alpha_out));
            } else {
                orderTypeOpen = true;
                popupOpen = true;
                disList.setAdapter(orderTypeAdapter);
                disList.setVisibility(View.VISIBLE);
                disList.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_top));
                maskView.setVisibility(View.VISIBLE);
                maskView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_window_alpha_in));
            }
        });
        // Mirrors the sort button: orderTypeOpen is cleared first, so a tap while the sort list
        // shows swaps in the distance adapter.
        findViewById(R.id.select_dis_ll).setOnClickListener(v -> {
            orderTypeOpen = false;
            if (popupOpen && disOpen) {
                //执行动画让popup消失
                disOpen = false;
                popupOpen = false;
                disList.setVisibility(View.GONE);
                disList.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_top));
                maskView.setVisibility(View.GONE);
                maskView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_window_alpha_out));
            } else {
                disOpen = true;
                popupOpen = true;
                disList.setAdapter(disAdapter);
                disList.setVisibility(View.VISIBLE);
                disList.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_top));
                maskView.setVisibility(View.VISIBLE);
                maskView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_window_alpha_in));
            }
        });

        disAdapter.setListener(new DistanceAdapter.OnDistanceSelectListener() {
            @Override
            public void onDistanceSelected(DisBean disType) {
                disAdapter.setDistance(disType.getDis());
                disList.setVisibility(View.GONE);
                disList.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.slide_out_top));
                maskView.setVisibility(View.GONE);
                maskView.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.popup_window_alpha_out));
                dis = disType.getDis();
                disText.setText(disType.getDesc());
                // popupOpen is true while this list is shown, so the flip leaves it false. disOpen
                // is left as it was, and the next tap on the distance button reopens the list
                // because popupOpen is false.
                popupOpen = !popupOpen;
                // Any new choice restarts from offset 0 with the progress dialog.
                loadOrders();
            }
        });

        orderTypeAdapter.setSelectListener(new OrderSortAdapter.OrderTypeSelectListener() {
            @Override
            public void onClick(OrderType orderType) {
                orderTypeAdapter.setSelectedType(orderType.getType());
                disList.setVisibility(View.GONE);
                disList.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.slide_out_top));
                maskView.setVisibility(View.GONE);
                maskView.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.popup_window_alpha_out));
                // Qualified because the parameter named orderType shadows the field.
                WantOrderActivity.this.orderType = orderType.getType();
                orderTypeText.setText(orderType.getDesc());
                popupOpen = !popupOpen;
                loadOrders();
            }
        });


        // Tapping the mask closes whichever list is showing and clears all three flags.
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disList.setVisibility(View.GONE);
                disList.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.slide_out_top));
                maskView.setVisibility(View.GONE);
                maskView.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.popup_window_alpha_out));
                popupOpen = false;
                orderTypeOpen = false;
                disOpen = false;
            }
        });

        refreshLayout.b((com.scwang.smartrefresh.layout.d.c) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h refreshLayout) {
            }

            // Reloads the first page without setting refreshing, so no progress dialog appears and
            // showOrders calls refreshLayout.y().
            @Override
            public void a_(h refreshLayout) {
                offset = 0;
                orderPresenter.refreshOrders(offset, pageSize, longitude, latitude, "" + dis * 1000, orderType);
            }
        }).b((com.scwang.smartrefresh.layout.d.a_2) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h refreshLayout) {
                // Advances before requesting, so with pageSize 10 successive calls ask for offsets
                // 10, 20, 30. showError steps back on failure.
                offset += pageSize;
                orderPresenter.loadMoreOrders(offset, pageSize, longitude, latitude, "" + dis * 1000, orderType);
            }

            @Override
            public void a_(h refreshLayout) {
            }
        });
    }

    /**
     * Resets to the first page and marks the load as refreshing so showLoading7 shows the progress
     * dialog. It is used at start, on restart and after each filter change.
     */
    public void loadOrders(){
        offset = 0;
        refreshing = true;
        orderPresenter.refreshOrders(offset, pageSize, longitude, latitude, "" + dis * 1000, orderType);
    }

    @Override
    public void showLoading() {
        showProgress("正在抢单...");
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoading7() {
        // Does nothing for load-more or for a reload not started by loadOrders.
        if (refreshing)
            showProgress("加载中...");
    }

    @Override
    public void hideLoading7() {
        if (refreshing) {
            refreshing = false;
            dismissProgress();
        }
    }

    @Override
    public void showError(String info) {
        // The presenter calls hideLoading7 before this, and that call has already cleared
        // refreshing. When reached that way, the refreshLayout calls always run.
        if (!refreshing) {
            refreshLayout.y();
            refreshLayout.x();
        }
        // Undoes the offset advance. A failed page at 20 returns to 10, and a failed reload at 0
        // goes to -10 and is clamped to 0.
        offset -= pageSize;
        if (offset < 0) offset = 0;
        showToast3(info);
    }

    @Override
    public void showOrders(String data) {
        // As with showError, hideLoading7 has cleared refreshing before the presenter calls this,
        // so refreshLayout.y() runs each time.
        if (!refreshing)
            refreshLayout.y();
        // The anonymous TypeToken subclass keeps the generic List<Order> type, so Gson builds
        // Order objects rather than untyped maps.
        Type type = new TypeToken<ResponseObject<List<Order>>>() {
        }.getType();
        ResponseObject<List<Order>> response = (ResponseObject<List<Order>>) GsonHelper.getInstance().fromJson(data, type);
        // Flag 1 marks a successful response. Any other flag clears the list and shows the empty
        // image, as does an empty or null data list.
        if (response.getFlag() == 1) {
            List<Order> orders = response.getData();
            if(orders==null || orders.isEmpty())
                emptyView.setVisibility(View.VISIBLE);
            else
                emptyView.setVisibility(View.GONE);
            orderAdapter.setOrders(orders);
        } else {
            orderAdapter.setOrders(null);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void appendOrders(String data) {
        refreshLayout.x();
        Type type = new TypeToken<ResponseObject<List<Order>>>() {
        }.getType();
        ResponseObject<List<Order>> response = (ResponseObject<List<Order>>) GsonHelper.getInstance().fromJson(data, type);
        // On any flag other than 1, only the toast appears and offset keeps its advanced value.
        if (response.getFlag() == 1) {
            List<Order> orders = response.getData();
            // Adds to the existing list instead of replacing it.
            orderAdapter.addOrders(orders);
        } else {
            showToast3("没有更多数据");
        }
    }

    @Override
    public void onRobSucceeded(String msg, String orderId) {
        // Parsed as a raw ResponseObject because only flag and msg are read.
        ResponseObject responseObject = GsonHelper.getInstance().fromJson(msg, ResponseObject.class);
        if (responseObject.getFlag() == 1) {
            // Starts tracing for the stored user, then opens the detail screen with the robbed
            // order's id under the key "ORDER ID".
            TraceManager.getInstance().startTrace(UserPrefs.getInstance().loadCommonInfo().getId());
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("ORDER ID", orderId);
            startActivity(intent);
        } else {
            showToast3("" + responseObject.getMsg());
        }
    }

    @Override
    public void onRobFailed(String msg) {
        showToast3(msg);
    }
}
