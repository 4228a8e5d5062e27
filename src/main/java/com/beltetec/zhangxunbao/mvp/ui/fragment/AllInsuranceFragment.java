/*
 * Shows the signed-in user's insurance orders in every order status from 0 to 5 as a paged
 * vertical list. initView wires both refresh-layout listeners and an OrderAdapter2 over ten
 * parallel string lists, and BaseFragment's loadData then runs the first reload. loadOrders(true)
 * empties the lists and fetches from offset 0, while loadOrders(false) fetches from the offset
 * kept in last and appends. Each successful response adds one value per order to every list, so
 * index i of all ten lists describes the same order.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.model.entity.YanBaoJiLu;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 保险订单：全部
 */

public class AllInsuranceFragment extends BaseFragment {
    /**
     * Order-list endpoint: the query string picks the action, and each call's filters travel in
     * the params map passed to HttpUtils.post3.
     */
    public static String orderListUrl = "https://app.backend.example/index.php?g=user&m=insurance&a=insurance_order_list";
    RecyclerView recyclerView;
    OrderAdapter2 adapter;
    /**
     * Shared by both branches of loadOrders, so it is cleared and refilled before every request.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * The ten lists are parallel columns of one table: they are cleared together and appended
     * together, and they must keep equal lengths so the adapter's row i reads consistent values.
     * catNames and categoryNames are both filled from getCat_name.
     */
    ArrayList<String> catNames = new ArrayList<>();
    ArrayList<String> brandNames = new ArrayList<>();
    ArrayList<String> amounts = new ArrayList<>();
    ArrayList<String> addTimes = new ArrayList<>();
    ArrayList<String> orderSns = new ArrayList<>();
    ArrayList<String> orderStatuses = new ArrayList<>();
    ArrayList<String> orderIds = new ArrayList<String>();
    ArrayList<String> categoryNames = new ArrayList<String>();
    ArrayList<String> insuranceYears = new ArrayList<String>();
    ArrayList<String> remarks = new ArrayList<String>();
    Gson gson = new Gson();
    com.scwang.smartrefresh.layout.a.h refreshLayout;
    /**
     * Offset for the next load-more request. A refresh sets it to 10, the page size of the
     * offset-0 request, and each successful load-more adds the number of rows it received.
     */
    int last;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_yan_bao;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_allyanbao);
        // The two listeners registered below differ only in the interface they implement: the
        // first calls loadOrders(true) and the second calls loadOrders(false).
        refreshLayout = (com.scwang.smartrefresh.layout.a.h) view.findViewById(R.id.refreshLayout);
        // 下拉刷新
        refreshLayout.b(new com.scwang.smartrefresh.layout.d.c() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                loadOrders(true);
            }
        });
        // 上拉加载更多
        refreshLayout.b(new com.scwang.smartrefresh.layout.d.a_2() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                loadOrders(false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Built once over these list objects; loadOrders clears and appends to the same lists
        // rather than reassigning them, then calls notifyDataSetChanged.
        adapter = new OrderAdapter2(getActivity(), catNames, brandNames, amounts, addTimes, orderSns, orderStatuses, orderIds, categoryNames, insuranceYears, remarks);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * refresh=true starts again from the first page, and refresh=false appends the next one. Both
     * branches send the user's credentials, user_type 2, page size 10 and the same status filter.
     * They differ in the offset sent, in whether last advances, and in which refresh-layout method
     * the callbacks call (h for a refresh, g for load-more).
     */
    private void loadOrders(boolean refresh) {
        if (refresh) {
            orderIds.clear();
            catNames.clear();
            brandNames.clear();
            addTimes.clear();
            orderSns.clear();
            orderStatuses.clear();
            amounts.clear();
            remarks.clear();
            insuranceYears.clear();
            categoryNames.clear();
            // Notified right after clearing, so the list goes blank while the request is in
            // flight.
            adapter.notifyDataSetChanged();
            // Set here because this branch never updates the offset from the response: after any
            // refresh, the next load-more sends last=10 whatever count came back.
            last = 10;
            // Assumes a signed-in user, because the result of getUser is dereferenced without a
            // null check.
            User user = UserManager.getInstance(getActivity()).getUser();
            params.clear();
            params.put("user_pass", user.getUser_pass());
            params.put("user_id_app", user.getId());
            params.put("user_type", "2");

            params.put("last", 0 + "");
            params.put("amount", "10");
            params.put("order_status", "0,1,2,3,4,5");
            HttpUtils.post3(orderListUrl, params, new HttpUtils.ResultCallback() {
                @Override
                public void onSuccess(String json) throws Exception {
                    // Rows are taken only when flag is 1. Any other flag shows the "无数据" toast and
                    // leaves the lists as they were cleared.
                    YanBaoJiLu orders = gson.fromJson(json, YanBaoJiLu.class);
                    if (orders.getFlag() == 1) {
                        for (int i = 0; i < orders.getArray().size(); i++) {
                            remarks.add(orders.getArray().get(i).getRemark());
                            insuranceYears.add(orders.getArray().get(i).getInsurance_year());
                            categoryNames.add(orders.getArray().get(i).getCat_name());
                            orderIds.add(orders.getArray().get(i).getOrder_id());
                            catNames.add(orders.getArray().get(i).getCat_name());
                            brandNames.add(orders.getArray().get(i).getBrand_name());
                            amounts.add(orders.getArray().get(i).getAmount());
                            addTimes.add(orders.getArray().get(i).getAdd_time());
                            orderSns.add(orders.getArray().get(i).getOrder_sn());
                            orderStatuses.add(orders.getArray().get(i).getOrder_status());
                        }
                        adapter.notifyDataSetChanged();
                        // The refresh layout gets true both after data and after a non-1 flag, and
                        // gets false only from onFailure3.
                        refreshLayout.h(true);
                    } else {
                        // getContext is null once the fragment is detached, so the toast is
                        // skipped when the response arrives after that.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "无数据", Toast.LENGTH_SHORT).show();
                        }
                        refreshLayout.h(true);
                    }
                }

                @Override
                public void onFailure3(Request request, IOException e) {
                    refreshLayout.h(false);
                }
            });
        } else {
            User user = UserManager.getInstance(getActivity()).getUser();
            params.clear();
            params.put("user_pass", user.getUser_pass());
            params.put("user_id_app", user.getId());
            // Example: after a refresh last is 10. A page of 7 rows is requested with last=10 and
            // moves last to 17, so the next load-more sends 17. A non-1 flag or a failure leaves
            // last unchanged, and the same offset is asked for again.
            params.put("last", last + "");
            params.put("amount", "10");
            params.put("user_type", "2");
            params.put("order_status", "0,1,2,3,4,5");
            HttpUtils.post3(orderListUrl, params, new HttpUtils.ResultCallback() {
                @Override
                public void onSuccess(String json) throws Exception {
                    YanBaoJiLu orders = gson.fromJson(json, YanBaoJiLu.class);
                    if (orders.getFlag() == 1) {
                        for (int i = 0; i < orders.getArray().size(); i++) {
                            remarks.add(orders.getArray().get(i).getRemark());
                            insuranceYears.add(orders.getArray().get(i).getInsurance_year());
                            categoryNames.add(orders.getArray().get(i).getCat_name());
                            orderIds.add(orders.getArray().get(i).getOrder_id());
                            catNames.add(orders.getArray().get(i).getCat_name());
                            brandNames.add(orders.getArray().get(i).getBrand_name());
                            amounts.add(orders.getArray().get(i).getAmount());
                            addTimes.add(orders.getArray().get(i).getAdd_time());
                            orderSns.add(orders.getArray().get(i).getOrder_sn());
                            orderStatuses.add(orders.getArray().get(i).getOrder_status());
                        }
                        adapter.notifyDataSetChanged();
                        // Advanced only after the rows are appended, and by the count actually
                        // received, so a short final page still gives the right next offset.
                        last = last + orders.getArray().size();
                        refreshLayout.g(true);
                    } else {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "无数据", Toast.LENGTH_SHORT).show();
                        }
                        refreshLayout.g(true);
                    }
                }

                @Override
                public void onFailure3(Request request, IOException e) {
                    refreshLayout.g(false);
                }
            });
        }

    }

    /**
     * Nothing to bind here, because initView already registers both refresh listeners.
     */
    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Called from BaseFragment.onCreateView after initView, so the adapter and refresh layout
     * already exist when the first reload runs.
     */
    @Override
    protected void loadData() {
        loadOrders(true);
    }
}
