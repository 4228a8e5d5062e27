/*
 * Shows a paged list of orders with a pull-to-refresh layout. Ten parallel string lists hold one
 * column each, and the same index across all of them describes one order. The adapter is built
 * over these same list objects, so loadOrders changes the display only by mutating the lists and
 * calling notifyDataSetChanged. A refresh clears every list and requests 10 rows from offset 0. A
 * load-more requests 10 rows starting at loadedCount and appends them. Because initData calls
 * loadOrders(true), which uses adapter, initView must run before initData.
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

public class InsuranceOrderFragment extends BaseFragment {
    com.scwang.smartrefresh.layout.a.h refreshLayout;
    RecyclerView recyclerView;
    OrderAdapter2 adapter;
    private HashMap<String,String> params=new HashMap<>();
    ArrayList<String> productNames=new ArrayList<>();
    ArrayList<String> brandNames=new ArrayList<>();
    ArrayList<String> amounts=new ArrayList<>();
    ArrayList<String> addTimes=new ArrayList<>();
    ArrayList<String> orderSns=new ArrayList<>();
    ArrayList<String> orderStatuses=new ArrayList<>();
    ArrayList<String> orderIds=new ArrayList<>();
    ArrayList<String> productCategories=new ArrayList<>();
    ArrayList<String> insuranceYears=new ArrayList<>();
    ArrayList<String> remarks=new ArrayList<>();
    public static String orderListUrl="https://app.service.example/index.php?g=user&m=insurance&a=insurance_order_list";
    Gson gson=new Gson();
    /**
     * Offset sent as "last" on the next load-more; it is reset to 10 on refresh and grows by the
     * number of rows each load-more returns.
     */
    int loadedCount;
    @Override
    protected void initData() {
        loadOrders(true);
    }

    @Override
    protected void initView(View mView) {
        recyclerView = mView.findViewById(R.id.rv_shenhezhong);
        refreshLayout=(com.scwang.smartrefresh.layout.a.h) mView.findViewById(R.id.refreshLayout);
        // The refresh listener reloads from scratch, while the second listener below appends the
        // next page.
        refreshLayout.b(new com.scwang.smartrefresh.layout.d.c() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshlayout) {
                loadOrders(true);
            }
        });
        refreshLayout.b(new com.scwang.smartrefresh.layout.d.a_2() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.h refreshlayout) {
                loadOrders(false);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        // Passes the list objects themselves, not copies, so later clear/add calls on the fields
        // are what the adapter sees.
        adapter = new OrderAdapter2(getActivity(), productNames, brandNames, amounts, addTimes, orderSns, orderStatuses,orderIds,productCategories, insuranceYears, remarks);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shen_he_zhong;
    }
    /**
     * isUp true resets everything and fetches the first page; false appends the page after
     * loadedCount. Both branches rebuild params from the current user before posting.
     */
    private void loadOrders(boolean isUp){
        if(isUp){
            orderIds.clear();
            productNames.clear();
            brandNames.clear();
            orderSns.clear();
            orderStatuses.clear();
            amounts.clear();
            addTimes.clear();
            remarks.clear();
            insuranceYears.clear();
            productCategories.clear();
            // Notifying right after clearing keeps the adapter from holding stale positions while
            // the request is in flight.
            adapter.notifyDataSetChanged();
            // Set to the page size before the response, not to the rows actually returned, so a
            // first page of 4 still makes the next load-more ask from offset 10.
            loadedCount=10;
            User user=UserManager.getInstance(getActivity()).getUser();
            params.clear();
            params.put("user_pass", user.getUser_pass());
            params.put("user_id_app", user.getId());
            // Starts at offset 0 with a page size of 10; the repeated "amount" put just overwrites
            // the same key.
            params.put("last", "0");
            params.put("amount", "10");
            params.put("amount", "10");
            params.put("user_type", "2");
            params.put("order_status","0");
            HttpUtils.post3(orderListUrl, params, new HttpUtils.ResultCallback() {
                @Override
                public void onSuccess(String response) throws Exception {
                    YanBaoJiLu yanBaoJiLu =gson.fromJson(response, YanBaoJiLu.class);
                    if(yanBaoJiLu.getFlag()==1){
                        // Appends one value to every list per row, keeping all ten lists the same
                        // length; productNames and productCategories are both filled from
                        // cat_name.
                        for (int i = 0; i < yanBaoJiLu.getArray().size(); i++) {
                            remarks.add(yanBaoJiLu.getArray().get(i).getRemark());
                            insuranceYears.add(yanBaoJiLu.getArray().get(i).getInsurance_year());
                            productCategories.add(yanBaoJiLu.getArray().get(i).getCat_name());
                            orderIds.add(yanBaoJiLu.getArray().get(i).getOrder_id());
                            productNames.add(yanBaoJiLu.getArray().get(i).getCat_name());
                            brandNames.add(yanBaoJiLu.getArray().get(i).getBrand_name());
                            amounts.add(yanBaoJiLu.getArray().get(i).getAmount());
                            addTimes.add(yanBaoJiLu.getArray().get(i).getAdd_time());
                            orderSns.add(yanBaoJiLu.getArray().get(i).getOrder_sn());
                            orderStatuses.add(yanBaoJiLu.getArray().get(i).getOrder_status());
                        }
                        adapter.notifyDataSetChanged();
                        // Called with true whether or not flag is 1; only an IOException passes
                        // false.
                        refreshLayout.h(true);
                    }else {
                        // getContext() is null once the fragment is detached, so the toast is
                        // skipped when the response arrives after that.
                        if (getContext() != null) {
                            Toast.makeText(getContext(),"无数据",Toast.LENGTH_SHORT).show();
                        }
                        refreshLayout.h(true);
                    }

                }
                @Override
                public void onFailure3(Request request, IOException e) {
                    refreshLayout.h(false);
                }
            });

        }else {
            User user=UserManager.getInstance(getActivity()).getUser();
            params.clear();
            params.put("user_pass", user.getUser_pass());
            params.put("user_id_app", user.getId());
            // Example: after a refresh, loadedCount is 10, so the first load-more asks for rows
            // from offset 10.
            params.put("last",loadedCount+"");
            params.put("amount", "10");
            params.put("user_type", "2");
            params.put("order_status","0");
            HttpUtils.post3(orderListUrl, params, new HttpUtils.ResultCallback() {
                @Override
                public void onSuccess(String response) throws Exception {
                    YanBaoJiLu yanBaoJiLu =gson.fromJson(response, YanBaoJiLu.class);
                    if(yanBaoJiLu.getFlag()==1){
                        for (int i = 0; i < yanBaoJiLu.getArray().size(); i++) {
                            remarks.add(yanBaoJiLu.getArray().get(i).getRemark());
                            insuranceYears.add(yanBaoJiLu.getArray().get(i).getInsurance_year());
                            productCategories.add(yanBaoJiLu.getArray().get(i).getCat_name());
                            orderIds.add(yanBaoJiLu.getArray().get(i).getOrder_id());
                            productNames.add(yanBaoJiLu.getArray().get(i).getCat_name());
                            brandNames.add(yanBaoJiLu.getArray().get(i).getBrand_name());
                            amounts.add(yanBaoJiLu.getArray().get(i).getAmount());
                            addTimes.add(yanBaoJiLu.getArray().get(i).getAdd_time());
                            orderSns.add(yanBaoJiLu.getArray().get(i).getOrder_sn());
                            orderStatuses.add(yanBaoJiLu.getArray().get(i).getOrder_status());
                        }
                        adapter.notifyDataSetChanged();
                        // Example: loadedCount 10 plus a page of 7 rows gives 17, the offset for
                        // the following request.
                        loadedCount=loadedCount+yanBaoJiLu.getArray().size();

                        // As on refresh, true is passed for both flag outcomes and false only on
                        // IOException.
                        refreshLayout.g(true);
                    }else {
                        if (getContext() != null) {
                            Toast.makeText(getContext(),"无数据",Toast.LENGTH_SHORT).show();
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
}
