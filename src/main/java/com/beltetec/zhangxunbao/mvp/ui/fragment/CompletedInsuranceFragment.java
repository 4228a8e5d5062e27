/*
 * Lists the insurance orders with status 4 for the user held by UserManager, using the same paging
 * scheme of ten rows per request to orderListUrl. A refresh empties the ten parallel field lists
 * and resets the offset before it sends, then refills them from the Gson-parsed YanBaoJiLu reply.
 * A load-more sends loadedCount as "last" and appends. OrderAdapter2 is built in initView over
 * these same lists, so each change followed by notifyDataSetChanged redraws the list. The
 * callbacks use adapter and refreshLayout, so initView has to have run before a reply is handled.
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

public class CompletedInsuranceFragment extends BaseFragment {
    public static String orderListUrl = "https://app.orders.example/index.php?g=user&m=insurance&a=insurance_order_list";
    /**
     * Offset for the next load-more. A refresh sets it to 10 before sending, and each page with
     * flag 1 adds its row count.
     */
    int loadedCount;
    RecyclerView recyclerView;
    com.scwang.smartrefresh.layout.a.h refreshLayout;
    OrderAdapter2 adapter;
    /**
     * Cleared before each request, so only the keys put for that call are sent.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Parallel lists, one per order field, all read at the same index by the adapter. They must
     * grow together because getItemCount uses brands alone.
     */
    ArrayList<String> categories = new ArrayList<String>();
    ArrayList<String> brands = new ArrayList<String>();
    ArrayList<String> amounts = new ArrayList<String>();
    ArrayList<String> addTimes = new ArrayList<String>();
    ArrayList<String> orderSns = new ArrayList<String>();
    ArrayList<String> statuses = new ArrayList<String>();
    ArrayList<String> orderIds = new ArrayList<String>();
    ArrayList<String> serviceNames = new ArrayList<String>();
    ArrayList<String> insuranceYears = new ArrayList<String>();
    ArrayList<String> remarks = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * Same paging as the cancelled list, but filtered to order_status "4", which OrderAdapter2
     * labels as completed.
     */
    private void loadOrders(final boolean refresh) {
        if (refresh){
            // Rows are cleared before the request goes out. From here until a callback runs, the
            // lists are empty while the view has not yet been told.
            orderIds.clear();
            categories.clear();
            brands.clear();
            addTimes.clear();
            orderSns.clear();
            statuses.clear();
            amounts.clear();
            remarks.clear();
            insuranceYears.clear();
            serviceNames.clear();
            // Reset before sending, even if the request then fails, so a later load-more asks from
            // offset 10.
            loadedCount=10;
            // The user must be present, since its getters are called without a check.
            User user= UserManager.getInstance(getActivity()).getUser();
            params.clear();
            params.put("user_pass", user.getUser_pass());
            params.put("user_id_app", user.getId());
            // The first page starts at offset 0 and holds at most amount=10 rows.
            params.put("last", "0");
            params.put("user_type","2");
            params.put("amount", "10");
            params.put("order_status", "4");
            HttpUtils.post3(orderListUrl, params, new HttpUtils.ResultCallback() {
                @Override
                public void onSuccess(String response) throws Exception {
                    // If parsing throws, the lists stay empty and this callback makes no redraw.
                    YanBaoJiLu x = gson.fromJson(response, YanBaoJiLu.class);
                    // Any flag other than 1 counts as no data.
                    if (x.getFlag() == 1) {
                        for (int i = 0; i < x.getArray().size(); i++) {
                            remarks.add(x.getArray().get(i).getRemark());
                            insuranceYears.add(x.getArray().get(i).getInsurance_year());
                            // serviceNames and categories both take getCat_name.
                            serviceNames.add(x.getArray().get(i).getCat_name());
                            orderIds.add(x.getArray().get(i).getOrder_id());
                            categories.add(x.getArray().get(i).getCat_name());
                            brands.add(x.getArray().get(i).getBrand_name());
                            amounts.add(x.getArray().get(i).getAmount());
                            addTimes.add(x.getArray().get(i).getAdd_time());
                            orderSns.add(x.getArray().get(i).getOrder_sn());
                            statuses.add(x.getArray().get(i).getOrder_status());
                        }
                        // Redraws after every row of the page is in all ten lists, so no row is
                        // drawn half filled.
                        adapter.notifyDataSetChanged();
                        refreshLayout.h(true);
                    }else {
                        // The lists were emptied before sending, so this redraw shows an empty
                        // list.
                        adapter.notifyDataSetChanged();
                        // getContext is null once the fragment is detached, and the Toast is
                        // skipped then.
                        if (getContext() != null) {
                            Toast.makeText(getContext(),"无数据",Toast.LENGTH_SHORT).show();
                        }
                        refreshLayout.h(true);
                    }
                }

                @Override
                public void onFailure3(Request request, IOException e) {
                    // This redraw is needed because the lists were emptied before the request.
                    // Without it the view would still hold rows for cleared data.
                    adapter.notifyDataSetChanged();
                    refreshLayout.h(false);
                }
            });
        }else {
            // The load-more request keeps the existing rows and sends the same filters with the
            // current offset.
            User user= UserManager.getInstance(getActivity()).getUser();
            params.clear();
            params.put("user_pass", user.getUser_pass());
            params.put("user_id_app", user.getId());
            // Example: with loadedCount at 10, this sends last=10; a reply of 10 rows raises it to
            // 20.
            params.put("last", loadedCount+"");
            params.put("amount", "10");
            params.put("user_type","2");
            params.put("order_status", "4");
            HttpUtils.post3(orderListUrl, params, new HttpUtils.ResultCallback() {
                @Override
                public void onSuccess(String response) throws Exception {
                    YanBaoJiLu x = gson.fromJson(response, YanBaoJiLu.class);
                    // Rows are only appended here; earlier pages stay in place.
                    if (x.getFlag() == 1) {
                        for (int i = 0; i < x.getArray().size(); i++) {
                            remarks.add(x.getArray().get(i).getRemark());
                            insuranceYears.add(x.getArray().get(i).getInsurance_year());
                            serviceNames.add(x.getArray().get(i).getCat_name());
                            orderIds.add(x.getArray().get(i).getOrder_id());
                            categories.add(x.getArray().get(i).getCat_name());
                            brands.add(x.getArray().get(i).getBrand_name());
                            amounts.add(x.getArray().get(i).getAmount());
                            addTimes.add(x.getArray().get(i).getAdd_time());
                            orderSns.add(x.getArray().get(i).getOrder_sn());
                            statuses.add(x.getArray().get(i).getOrder_status());
                        }
                        adapter.notifyDataSetChanged();
                        // Raised only on flag 1, by the exact number of rows received.
                        loadedCount+=x.getArray().size();
                        // The load-more path calls g, and the refresh path calls h.
                        refreshLayout.g(true);
                    }else {
                        // Lists and offset stay unchanged; only the message shows.
                        if (getContext() != null) {
                            Toast.makeText(getContext(),"无数据",Toast.LENGTH_SHORT).show();
                        }
                        refreshLayout.g(true);
                    }

                }

                @Override
                public void onFailure3(Request request, IOException e) {
                    // No list or offset changes on a network failure.
                    refreshLayout.g(false);
                }
            });
        }
    }

    @Override
    protected void loadData() {
        // The first fill clears the lists and asks for offset 0.
        loadOrders(true);
    }

    @Override
    protected void initView(View view) {
        // rv_yiwancheng and refreshLayout must exist in fragment_yi_wan_cheng.
        recyclerView=(RecyclerView) view.findViewById(R.id.rv_yiwancheng);
        refreshLayout=(com.scwang.smartrefresh.layout.a.h)view.findViewById(R.id.refreshLayout);
        // The listener passed first calls loadOrders(true) from a_, and the second calls
        // loadOrders(false) from a.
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
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        // The adapter holds these list objects themselves, so the fragment must mutate them in
        // place and never assign new lists.
        adapter=new OrderAdapter2(getActivity(),categories,brands,amounts,addTimes,orderSns,statuses,orderIds,serviceNames,insuranceYears,remarks);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Empty; the first load comes from loadData.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        // The layout that initView searches.
        return R.layout.fragment_yi_wan_cheng;
    }
}
