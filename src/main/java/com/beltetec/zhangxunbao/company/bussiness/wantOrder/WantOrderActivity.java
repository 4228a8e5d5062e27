/*
 * Shows a paged list of orders that can be grabbed, filtered by a distance and an order type
 * chosen from one shared drop-down list. Location comes from the launching intent. Every list load
 * goes through WantOrderPresenter, which calls back into the WantOrderView2 methods here, while
 * grabbing goes through RobOrderPresenter and ends in showRobResult. Paging state (offset,
 * pageSize) and the filters (distance, orderType) are shared by the filter listeners, the two
 * refresh-layout listeners and loadOrders. The loadingShown flag makes loads started through
 * loadOrders show a blocking dialog while the others normally do not.
 */
package com.beltetec.zhangxunbao.company.bussiness.wantOrder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.a_2;
import com.scwang.smartrefresh.layout.d.c;
import com.scwang.smartrefresh.layout.d.d;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.adapter.DistanceAdapter;
import com.beltetec.zhangxunbao.company.adapter.OrderTypeAdapter;
import com.beltetec.zhangxunbao.company.adapter.WantOrderAdapter;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.DisBean;
import com.beltetec.zhangxunbao.company.bean.Order;
import com.beltetec.zhangxunbao.company.bean.OrderType;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.company.bussiness.wantOrderInfo.RobOrderModelImpl;
import com.beltetec.zhangxunbao.company.bussiness.wantOrderInfo.RobOrderPresenter;
import com.beltetec.zhangxunbao.company.bussiness.wantOrderInfo.RobOrderPresenterImpl;
import com.beltetec.zhangxunbao.company.bussiness.wantOrderInfo.RobOrderView;
import com.beltetec.zhangxunbao.company.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class WantOrderActivity extends BaseActivity implements WantOrderView2, RobOrderView {

    private WantOrderAdapter orderAdapter;
    private DistanceAdapter disAdapter;
    private WantOrderPresenter presenter;
    private ImageView emptyView;
    /**
     * Created in initData with this activity as its view and handed to WantOrderAdapter, so grab
     * results arrive in showRobResult.
     */
    private  RobOrderPresenter infoPresenter;
    private TextView orderTypeBtn;
    /**
     * orderSelecting and disSelecting record which filter the shared disList is showing, and
     * popupShown records whether it is open at all; both buttons test these to choose between
     * closing and switching.
     */
    private boolean orderSelecting=false;
    private boolean disSelecting=false;
    /**
     * Sent to the model as its range argument, which goes out as order_by; "0" until the user
     * picks a type.
     */
    private String orderType="0";
    /**
     * Offset of the first order of the requested page: reset to 0 for a fresh list, advanced by
     * pageSize for each further page, stepped back by showLoadError.
     */
    private int offset = 0;
    private int pageSize = 10;
    private TextView disBtn;
    private RecyclerView disList;
    private h refreshLayout;
    /**
     * True from loadOrders until hideLoading4; it gates the dialog in showLoading4 and the y()
     * call in showOrders.
     */
    private boolean loadingShown=true;
    private View maskView;
    /**
     * Taken from DisBean.getDis() and multiplied by 1000 before sending, so 3 goes out as "3000",
     * while 0 goes out as "0" and the model then omits the range field.
     */
    private int distance=0;
    private boolean popupShown=false;
    /**
     * Read once from intent extras in initData and sent with every load; a missing extra stays
     * null and reaches the request as the text "null".
     */
    private String longitude;
    private String latitude;
    private OrderTypeAdapter orderTypeAdapter;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from the stopped state reloads the first page with the current filters.
        loadOrders();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_order);
        initToolbar("我要抢单");
        // The order matters: initData creates the presenters that initViews passes to
        // WantOrderAdapter, and initViews creates the adapters, maskView and refreshLayout that
        // initListeners dereferences, so swapping them throws NullPointerException; loadOrders
        // needs all of them.
        initData();
        initViews();
        initListeners();
        loadOrders();
    }

    private void initListeners() {
        // Closes the shared list only when it is open on order types; when it is closed or open on
        // distances, orderTypeAdapter is swapped in and shown. With the distance list open, a tap
        // clears disSelecting, fails the close test and replaces the distances in place.
        findViewById(R.id.select_order_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disSelecting=false;
                if (popupShown&&orderSelecting){
                    orderSelecting=false;
                    popupShown=false;
                    disList.setVisibility(View.GONE);
                    disList.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.slide_out_top));
                    maskView.setVisibility(View.GONE);
                    maskView.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.popup_window_alpha_out));
                }else {
                    orderSelecting=true;
                    popupShown=true;
                    disList.setAdapter(orderTypeAdapter);
                    disList.setVisibility(View.VISIBLE);
                    disList.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.slide_in_top));
                    maskView.setVisibility(View.VISIBLE);
                    maskView.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.popup_window_alpha_in));

                }
            }
        });
        // Mirror of the order-type handler: closes only when the list is open on distances,
        // otherwise shows disAdapter.
        findViewById(R.id.select_dis_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderSelecting=false;
                if (popupShown&&disSelecting){
                    disSelecting=false;
                    popupShown=false;
                    disList.setVisibility(View.GONE);
                    disList.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.slide_out_top));
                    maskView.setVisibility(View.GONE);
                    maskView.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.popup_window_alpha_out));
                }else {
                    disSelecting=true;
                    popupShown=true;
                    disList.setAdapter(disAdapter);
                    disList.setVisibility(View.VISIBLE);
                    disList.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.slide_in_top));
                    maskView.setVisibility(View.VISIBLE);
                    maskView.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.popup_window_alpha_in));

                }



            }
        });
        disAdapter.setListener(new DistanceAdapter.DistanceSelectListener() {
            @Override
            public void onSelect(DisBean dis) {
                // Marks the choice in the adapter, closes list and mask, relabels the button and
                // reloads from offset 0 through loadOrders, so the dialog appears.
                disAdapter.setSelectedDistance(dis.getDis());
                disList.setVisibility(View.GONE);
                disList.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.slide_out_top));
                maskView.setVisibility(View.GONE);
                maskView.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.popup_window_alpha_out));
                distance=dis.getDis();
                disBtn.setText(dis.getDesc());
                // Flipped rather than set; reached from the open list it goes from true to false.
                popupShown=!(popupShown);
                loadOrders();
            }
        });
        orderTypeAdapter.setListener(new OrderTypeAdapter.OrderTypeSelectListener() {
            @Override
            public void onClick(OrderType orderType) {
                orderTypeAdapter.setSelectedType(orderType.getType());
                disList.setVisibility(View.GONE);
                disList.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.slide_out_top));
                maskView.setVisibility(View.GONE);
                maskView.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.popup_window_alpha_out));
                // The parameter shadows the field, so the field is written through
                // WantOrderActivity.this.
                WantOrderActivity.this.orderType=orderType.getType();
                orderTypeBtn.setText(orderType.getDesc());
                popupShown=!(popupShown);
                loadOrders();
            }
        });
        // Clears all three flags, so the next tap on either button always opens the list.
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disList.setVisibility(View.GONE);
                disList.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.slide_out_top));
                maskView.setVisibility(View.GONE);
                maskView.setAnimation(AnimationUtils.loadAnimation(WantOrderActivity.this, R.anim.popup_window_alpha_out));
                popupShown=false;
                orderSelecting=false;
                disSelecting=false;
            }
        });
        refreshLayout.b((c) new d() {
            @Override
            public void a_(h layout) {
                offset=0;
                presenter.refreshOrders(offset,pageSize,longitude,latitude,""+distance*1000,orderType);
            }

            @Override
            public void a(h layout) {

            }
        }).b((a_2) new d() {
            @Override
            public void a_(h layout) {

            }

            // Advances offset by one page, 0 to 10 then 20 with pageSize 10, and requests that
            // page; the model routes a non-zero offset to appendOrders.
            @Override
            public void a(h layout) {
                offset+=pageSize;
                presenter.loadMoreOrders(offset,pageSize,longitude,latitude,""+distance*1000,orderType);
            }
        });
    }

    private void initData() {
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        Log.e("testceshi1",longitude+latitude);
        presenter = new WantOrderPresenterImpl(new WantOrderModelImpl(), this);
        infoPresenter=new RobOrderPresenterImpl(new RobOrderModelImpl(),this);
    }

    private void initViews() {

        emptyView = (ImageView) findViewById(R.id.empty_view);
        RecyclerView orderList= (RecyclerView) findViewById(R.id.want_order_recycler_view);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        disBtn = (TextView) findViewById(R.id.select_dis_btn);
        orderTypeBtn = (TextView) findViewById(R.id.select_order_btn);
        // The list starts with null orders until the first showOrders.
        orderAdapter=new WantOrderAdapter(this,null,infoPresenter);
        orderList.setAdapter(orderAdapter);
        disList = (RecyclerView) findViewById(R.id.order_dis_list);
        disList.setLayoutManager(new LinearLayoutManager(this));
        disAdapter = new DistanceAdapter(this,distance);
        orderTypeAdapter=new OrderTypeAdapter(this,orderType);
        maskView = findViewById(R.id.mask_view);
        refreshLayout= (h) findViewById(R.id.easylayout);
    }

    /**
     * Used by onCreate, onRestart and both filter selections. loadingShown must be set before the
     * request, because refreshOrders calls showLoading4 before asking the model.
     */
    public void loadOrders(){
        offset=0;
        loadingShown=true;
        presenter.refreshOrders(offset,pageSize,longitude,latitude,""+distance*1000,orderType);
    }

    @Override
    public void showLoading() {
        showLoading("正在抢单...");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showWaiting(msg);
    }

    @Override
    public void showOrders(String response) {
        // onRefreshSuccess calls hideLoading4 first, which leaves loadingShown false, so y() runs
        // on every successful refresh result.
        if (!loadingShown){
            refreshLayout.y();
        }
        // The TypeToken subclass keeps the generic type ResponseObject<List<Order>> at runtime for
        // the parser.
        Type type=new com.google.gson.reflect.TypeToken<ResponseObject<List<Order>>>(){}.getType();
        ResponseObject<List<Order>> objects= JsonUtil.getInstance().fromJson(response,type);
        // Flag 1 means a list came back: the empty image shows for a null or empty one and the
        // adapter still receives it; any other flag clears the adapter and shows the empty image.
        if (objects.getFlag()==1){
            List<Order> orders=objects.getData();
            if (orders==null||orders.isEmpty()){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
            orderAdapter.setOrders(orders);
        }else {
            orderAdapter.setOrders(null);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void appendOrders(String response) {
        // x() is called before parsing, whatever the flag; on flag 1 the page is added to the
        // rows, otherwise a message is shown and offset keeps its advanced value.
        refreshLayout.x();
        Type type=new com.google.gson.reflect.TypeToken<ResponseObject<List<Order>>>(){}.getType();
        ResponseObject<List<Order>> objects= JsonUtil.getInstance().fromJson(response,type);
        if (objects.getFlag()==1){
            List<Order> orders = objects.getData();
            orderAdapter.addOrders(orders);
        }else {
          showWaiting("没有更多数据");
        }

    }

    @Override
    public void showLoadError(String msg) {
        refreshLayout.y();
        refreshLayout.x();
        offset-=pageSize;
        if (offset<0){
            offset=0;
        }
        showToast2(msg);
    }


    @Override
    public void showLoading4() {
        // Only refreshOrders calls this, and the dialog shows only while loadingShown is set.
        if (loadingShown){
            showLoading("加载中...");
        }

    }

    @Override
    public void hideLoading4() {
        // Clearing the flag means one dismiss per loadOrders call.
        if (loadingShown){
            loadingShown=false;
            dismissLoading();
        }

    }

    @Override
    public void showRobResult(String response, String orderId) {
        // Parsed as a raw ResponseObject because only the flag is read. The extra key "ORDER ID",
        // space included, must match what OrderDetailActivity reads.
        ResponseObject responseObject= JsonUtil.getInstance().fromJson(response,ResponseObject.class);
        if (responseObject.getFlag()==1){
            Intent intent=new Intent(WantOrderActivity.this,OrderDetailActivity.class);
            intent.putExtra("ORDER ID",orderId);
            startActivity(intent);
        }else {
            showWaiting("抢单失败");
        }
    }

}
