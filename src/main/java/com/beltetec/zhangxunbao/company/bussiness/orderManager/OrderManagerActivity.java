/*
 * Shows orders as a paged list, filtered by status tabs, with pull-to-refresh and load-more
 * listeners on the refresh layout. Requests go through the presenter, and the model routes each
 * reply back by offset. A request with loadedCount at zero lands in showRefreshedList, any other
 * lands in appendMoreList, and the model's error path lands in restoreListState. loadedCount is
 * the running offset shared by every path, so reloadOrders resets it before asking again and each
 * delivered page adds its size. Single-order action replies come back through showActionMessage or
 * handleActionResponse; the latter reloads the list when the reply's flag is 1.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.a.h;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.adapter.OrderManagerAdapter;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.Order;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class OrderManagerActivity extends BaseActivity implements OrderManagerView2 {

    private TabLayout tabLayout;
    private h refreshLayout;
    private ImageView emptyView;

    private OrderManagerActions presenter;

    private OrderManagerAdapter adapter;

    /**
     * Offset sent as the request's last parameter. It counts orders delivered since the last
     * reload and is zero only for a fresh load, which is what makes the model route the reply to
     * showRefreshedList instead of appendMoreList.
     */
    private int loadedCount = 0;
    private int pageSize = 10;
    /**
     * Comma-separated status codes sent as order_status. The initial value equals the tag of the
     * tab that initTabs selects, so the first request matches the highlighted tab.
     */
    private String statusFilter = "0,1,2,7";
    /**
     * True from initPresenter until the first showLoading; while it is true, showRefreshedList
     * skips the refresh layout's y() call.
     */
    private boolean refreshLayoutPending;

    @Override
    protected void onRestart() {
        super.onRestart();


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        initToolbar("订单管理");

        // Must run before initRecyclerView, which hands the presenter to the adapter; in the
        // reverse order the adapter would receive null.
        initPresenter();

        initTabs();
        initRecyclerView();

        // Looked up before the first request because the list reply handlers toggle this view.
        emptyView = (ImageView) findViewById(R.id.empty_view);


        presenter.requestOrderList(loadedCount, pageSize, statusFilter);
    }

    private void initPresenter() {
        refreshLayoutPending = true;

        OrderManagerModel model = new OrderManagerModel();
        presenter = new OrderManagerPresenter(model, this);
    }

    private void initRecyclerView() {

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.order_manager_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with no orders; pages arrive later through setOrders and addOrders.
        adapter = new OrderManagerAdapter(this, null, presenter);
        recyclerView.setAdapter(adapter);

        refreshLayout = (h) findViewById(R.id.easylayout);

        // pull-to-refresh listener
        refreshLayout.b((com.scwang.smartrefresh.layout.d.c) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h refreshLayout) {
            }

            @Override
            public void a_(h refreshlayout) {
                // A pull restarts from offset zero, so its reply is handled as a fresh first page.
                reloadOrders();
            }
        });

        // load-more listener
        refreshLayout.b((com.scwang.smartrefresh.layout.d.a_2) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h refreshlayout) {

                // Asks for the next pageSize orders after the ones already counted. loadMoreOrders
                // shows no loading dialog, so this path leaves refreshLayoutPending untouched.
                presenter.loadMoreOrders(loadedCount, pageSize, statusFilter);

            }

            @Override
            public void a_(h refreshLayout) {
            }
        });


    }

    @Override
    public void showLoading() {
        // Because every presenter list request except load-more calls this, the flag is false by
        // the time any refresh reply reaches showRefreshedList.
        refreshLayoutPending = false;
        showLoading("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void restoreListState(String msg) {
        // Runs on the model's error path for both refresh and load-more, and steps the offset back
        // one page, clamped at zero: 10 becomes 0, and 5 would become -5, then 0.
        loadedCount -= pageSize;
        if (loadedCount < 0) {
            loadedCount = 0;
        }
        showEmptyView();

    }

    @Override
    public void showRefreshedList(String msg) {
        // The anonymous TypeToken subclass preserves the generic type, so Gson builds the data as
        // a List of Order instead of untyped maps.
        Type type = new com.google.gson.reflect.TypeToken<ResponseObject<List<Order>>>() {
        }.getType();

        ResponseObject<List<Order>> response = (ResponseObject<List<Order>>) JsonUtil.getInstance().fromJson(msg, type);

        // A flag of 1 marks a usable reply; any other flag empties the list and shows the empty
        // image.
        if (response.getFlag() == 1) {

            hideEmptyView();

            List<Order> orders = response.getData();
            // A flag-1 reply has three outcomes. Missing data clears the list and toasts the
            // server message with the empty image hidden. An empty list clears it and shows the
            // image. A non-empty page is shown and added to loadedCount.
            if (orders == null) {
                adapter.clear();
                showToast2(response.getMsg());
            } else if (orders.isEmpty()) {
                adapter.clear();
                emptyView.setVisibility(View.VISIBLE);
            } else {
                adapter.setOrders(orders);
                loadedCount += orders.size();

                // Passes true when the page came back short: 7 orders with pageSize 10 passes
                // true, and a full page of 10 passes false.
                refreshLayout.i(orders.size() < pageSize);
            }
        } else {
            showEmptyView();
        }

        if (!refreshLayoutPending) {
            refreshLayout.y();
        }
    }

    private void showEmptyView() {
        adapter.setOrders(null);

        emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void appendMoreList(String msg) {

        Type type = new com.google.gson.reflect.TypeToken<ResponseObject<List<Order>>>() {
        }.getType();
        ResponseObject<List<Order>> response = (ResponseObject<List<Order>>) JsonUtil.getInstance().fromJson(msg, type);

        if (response.getFlag() == 1) {

            List<Order> orders = response.getData();
            // A missing or empty page leaves loadedCount unchanged and skips the call to
            // refreshLayout.i.
            if (orders != null && !orders.isEmpty()) {
                adapter.addOrders(orders);
                loadedCount += orders.size();

                refreshLayout.i(orders.size() < pageSize);
            }
        } else {
            // Any flag other than 1 passes true, the same as a short page.
            refreshLayout.i(true);
        }

        // Runs after every load-more reply, whatever its flag or data.
        refreshLayout.x();
    }

    @Override
    public void showActionMessage(String msg) {

        // The reply text is shown unparsed; the model's action error path routes here.
        showWaiting(msg);
    }

    @Override
    public void handleActionResponse(String msg) {
        // Parsed as a raw ResponseObject because only flag and msg are read. A flag of 1 shows the
        // message and reloads from offset zero; any other flag shows the message through
        // showWaiting.
        ResponseObject response = JsonUtil.getInstance().fromJson(msg, ResponseObject.class);

        if (response.getFlag() == 1) {
            showMessage2(response.getMsg());
            reloadOrders();
        } else {
            showWaiting(response.getMsg());
        }

    }

    private void reloadOrders() {
        // Resetting to zero both restarts paging and makes the model hand the reply to
        // showRefreshedList.
        loadedCount = 0;

        presenter.requestOrderList(loadedCount, pageSize, statusFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when the result for request code 1212 is RESULT_OK and its "need refresh"
        // extra is true; a missing extra counts as false.
        if (requestCode == 1212 && resultCode == RESULT_OK) {
            boolean hasChange = data.getBooleanExtra("need refresh", false);
            if (hasChange) {
                reloadOrders();
            }

        }

    }

    private void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.order_manager_tab_layout);

        TabLayout.Tab tab_all = tabLayout.newTab();
        tab_all.setText("全部");
        // Each tab's tag is the status list sent as order_status once that tab is chosen.
        tab_all.setTag("0,1,2,3,4,5,6,7,8,9");
        tabLayout.addTab(tab_all);

        TabLayout.Tab tab_waiting = tabLayout.newTab();
        tab_waiting.setText("待处理");
        tab_waiting.setTag("0,1,2,7");
        // Selected while being added, before the listener below is attached, so no reload fires
        // here; the first load comes from onCreate with the matching statusFilter.
        tabLayout.addTab(tab_waiting, true);

        TabLayout.Tab tab_pay = tabLayout.newTab();
        tab_pay.setText("待付款");
        tab_pay.setTag("3");
        tabLayout.addTab(tab_pay);

        TabLayout.Tab tab_finish = tabLayout.newTab();
        tab_finish.setText("已完成");
        tab_finish.setTag("4,5");
        tabLayout.addTab(tab_finish);

        TabLayout.Tab tab_cancel = tabLayout.newTab();
        tab_cancel.setText("已取消");
        tab_cancel.setTag("6,8,9");
        tabLayout.addTab(tab_cancel);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Switching tabs swaps the filter and reloads from offset zero; reselecting the
                // current tab does nothing, since onTabReselected is empty.
                statusFilter = (String) tab.getTag();
                reloadOrders();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
