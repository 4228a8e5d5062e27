/*
 * The screen keeps its own paging state. loadedCount is the offset sent with each page,
 * statusFilter is the tag of the selected tab, and loadingMore tells showToast whether a reply is
 * a later page. reloadOrders resets that state and requests the first page. Pull-to-refresh, a tab
 * change, a successful action reply and a refresh result from request 1212 all go through it.
 * Cancelling an order bypasses the presenter: a confirmation leads to fetching the reasons, then a
 * reason dialog, then a post whose reply is handled by showOrders, like the presenter's action
 * replies.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.a.h;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.adapter.OrderAdapter2;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.Order;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.master.ui.CancelOrderDialog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单管理: the engineer's own orders by status tab, with the row actions of OrderAdapter2.
 * OrderPresenter hands the list reply to showToast, a failed first page to showDetail, a failed
 * later page to showError, an accept or pause reply to showOrders and a failed action to
 * showOrderStatus.
 */
public class OrderManagerActivity extends BaseActivity2 implements OrderView {

    private OrderManagerPresenter presenter;
    private OrderAdapter2 adapter;
    private h refreshLayout;
    private ImageView emptyView;

    /**
     * This is the offset of the next page. It grows by the size of each appended page and returns
     * to 0 on every reload.
     */
    private int loadedCount = 0;
    private int pageSize = 10;
    /**
     * The initial value equals the tag of the tab added as selected in initTabs, so the first load
     * matches the tab shown.
     */
    private String statusFilter = "0,1,2,7";
    /**
     * Only the load-more callback sets this flag. A list reply, a later-page failure or a reload
     * clears it, because first and later pages both arrive through showToast.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        initToolbar("订单管理");
        presenter = new OrderPresenter(new OrderManagerModelImpl(), this);
        emptyView = (ImageView) findViewById(R.id.empty_view);
        // The tabs are added before the selection listener exists, so selecting the default tab
        // does not start a load; the reloadOrders call below loads the first page.
        initTabs();
        initRecyclerView();
        reloadOrders();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.order_manager_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows until the first reply arrives.
        adapter = new OrderAdapter2(this, null, presenter);
        recyclerView.setAdapter(adapter);

        refreshLayout = (h) findViewById(R.id.easylayout);
        // In this listener only a_ acts, restarting from the first page.
        refreshLayout.b((com.scwang.smartrefresh.layout.d.c) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h refreshLayout) {
            }

            @Override
            public void a_(h refreshLayout) {
                reloadOrders();
            }
        }).b((com.scwang.smartrefresh.layout.d.a_2) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h refreshLayout) {
                // The flag is set before the request so that the reply is appended rather than
                // replacing the rows.
                loadingMore = true;
                presenter.loadMoreOrders(loadedCount, pageSize, statusFilter);
            }

            @Override
            public void a_(h refreshLayout) {
            }
        });
    }

    private void initTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.order_manager_tab_layout);
        // Each tab's tag is the comma-separated status list later sent as order_status.
        addTab(tabLayout, "全部", "0,1,2,3,4,5,6,7,8,9", false);
        addTab(tabLayout, "待处理", "0,1,2,7", true);
        addTab(tabLayout, "待付款", "3", false);
        addTab(tabLayout, "已完成", "4,5", false);
        addTab(tabLayout, "已取消", "6,8,9", false);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs always restarts from offset 0 with the new tag's statuses.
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

    private void addTab(TabLayout tabLayout, String text, String statuses, boolean selected) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(text);
        tab.setTag(statuses);
        tabLayout.addTab(tab, selected);
    }

    private void reloadOrders() {
        // Resetting the offset and the flag makes the next reply replace the rows.
        loadedCount = 0;
        loadingMore = false;
        presenter.loadOrderList(loadedCount, pageSize, statusFilter);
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
     * The list reply: a first page replaces the rows, a later page is appended.
     */
    @Override
    public void showToast(String data) {
        // A TypeToken keeps the generic List<Order> type, which Gson needs to build Order objects
        // instead of maps.
        Type type = new TypeToken<ResponseObject<List<Order>>>() {
        }.getType();
        ResponseObject<List<Order>> response = GsonHelper.getInstance().fromJson(data, type);
        // A flag other than 1 is treated like an empty page.
        List<Order> orders = response.getFlag() == 1 ? response.getData() : null;
        if (loadingMore) {
            loadingMore = false;
            refreshLayout.x();
            if (orders != null && !orders.isEmpty()) {
                adapter.addOrders(orders);
                // For example, with pageSize 10 and loadedCount 10, a later page of 4 rows makes
                // loadedCount 14. The argument passed on the next line is then true, since 4 < 10.
                loadedCount += orders.size();
            }
            refreshLayout.i(orders == null || orders.size() < pageSize);
        } else {
            if (refreshLayout.n()) {
                refreshLayout.y();
            }
            adapter.setOrders(orders);
            // A full first page of 10 sets the next request's offset to 10; a null or failed page
            // sets it to 0.
            loadedCount = orders == null ? 0 : orders.size();
            // The empty image shows for a failed flag as well as for a real empty list.
            emptyView.setVisibility(orders == null || orders.isEmpty() ? View.VISIBLE : View.GONE);
            refreshLayout.i(orders == null || orders.size() < pageSize);
        }
    }

    /**
     * The first page could not be loaded.
     */
    @Override
    public void showDetail(String msg) {
        if (refreshLayout.n()) {
            refreshLayout.h(false);
        }
        // Passing null leaves the list without rows, matching the empty image shown next.
        adapter.setOrders(null);
        emptyView.setVisibility(View.VISIBLE);
        showToast3(msg);
    }

    /**
     * A later page could not be loaded.
     */
    @Override
    public void showError(String msg) {
        // Clearing the flag keeps the next list reply from being appended.
        loadingMore = false;
        refreshLayout.g(false);
        showToast3(msg);
    }

    /**
     * The reply to accepting, pausing, resuming or cancelling an order: flag 1 reloads the list.
     */
    @Override
    public void showOrders(String json) {
        // The reply is parsed without a data type, since only msg and flag are read. The message
        // is always shown, and flag 1 reloads from offset 0.
        ResponseObject response = GsonHelper.getInstance().fromJson(json, ResponseObject.class);
        showToast3(response.getMsg());
        if (response.getFlag() == 1) {
            reloadOrders();
        }
    }

    @Override
    public void showOrderStatus(String msg) {
        showLoading(msg);
    }

    /**
     * Cancelling an accepted order: after a confirmation the reasons come from the server, then
     * the chosen reasons and the free text are sent.
     */
    public void showCancelDialog(final String orderId) {
        showConfirmDialog("您确定要取消该订单吗?", "", new DialogCallback() {
            @Override
            public void onConfirm() {
                loadCancelOptions(orderId);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Stored credentials are read on every call, and a new map is returned each time, so
     * cancelOrder can add keys to it freely.
     */
    private Map<String, String> credentials() {
        UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
        Map<String, String> params = new HashMap<>();
        params.put("user_id_app", userInfo.getId());
        params.put("user_pass", userInfo.getUser_pass());
        return params;
    }

    private void loadCancelOptions(final String orderId) {
        HttpClient.getInstance().postData("https://app.orderservice.example/index.php?g=user&m=api&a=get_order_cancel_option", credentials(), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<ResponseObject<List<String>>>() {
                }.getType();
                ResponseObject<List<String>> response = GsonHelper.getInstance().fromJson(json, type);
                // Flag 1 opens the reason dialog with the server's list; otherwise the server's
                // message is shown and nothing else happens.
                if (response.getFlag() == 1) {
                    showCancelReasonDialog(orderId, response.getData());
                } else {
                    showToast3(response.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                showToast3(error);
            }
        });
    }

    private void showCancelReasonDialog(final String orderId, List<String> options) {
        final CancelOrderDialog dialog = new CancelOrderDialog(this);
        final CancelOrderDialog.DescAdapter descAdapter = new CancelOrderDialog.DescAdapter(this, options);
        dialog.setDescAdapter(descAdapter);
        dialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reasons = StringUtils2.join(descAdapter.getSelectedItems());
                // The dialog stays open unless at least one reason is selected or some free text
                // is entered.
                if (!StringUtils2.isNotEmpty(reasons) && !StringUtils2.isNotEmpty(dialog.getCancelDesc())) {
                    showToast3("请选择一项描述或填写其他描述");
                    return;
                }
                dialog.dismiss();
                cancelOrder(orderId, reasons, dialog.getCancelDesc());
            }
        });
        dialog.show();
    }

    private void cancelOrder(String orderId, String reasons, String description) {
        Map<String, String> params = credentials();
        // User type "3" is sent here as well, the same value OrderManagerModelImpl sends with its
        // requests.
        params.put("user_type", "3");
        params.put("order_id", orderId);
        params.put("reason", reasons);
        params.put("description", description);
        showLoading();
        HttpClient.getInstance().postData("http://app.example/index.php?g=user&m=bespeak&a=app_refuse_order_taking", params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                hideLoading();
                // Reusing showOrders means a successful cancel reloads the first page of the
                // current tab.
                showOrders(json);
            }

            @Override
            public void onError(String error) {
                hideLoading();
                showOrderStatus(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1212 answered with RESULT_OK and a true "need refresh" extra reloads the
        // list.
        if (requestCode == 1212 && resultCode == RESULT_OK && data.getBooleanExtra("need refresh", false)) {
            reloadOrders();
        }
    }
}
