/*
 * Shows a paged list of the current user's orders with status 2 or 5, ten orders per request.
 * initViews wires the refresh layout and builds the adapter over ten parallel lists, and
 * loadOrders later clears or extends those same lists. A refresh empties the lists, sets
 * loadedCount to 10 and asks for rows from offset 0. A load-more sends loadedCount as the offset,
 * appends what comes back and advances loadedCount. The refresh layout hears back through h in
 * refresh mode and through g in load-more mode, with false only when the request fails.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.HttpClient;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

public class CancelledOrdersFragment extends BaseOrderFragment {
    public static String orderListUrl = "https://app.example/index.php?g=user&m=insurance&a=insurance_order_list";
    RecyclerView recyclerView;
    OrderListAdapter adapter;
    com.scwang.smartrefresh.layout.a.h refreshLayout;
    /**
     * Shared by both modes; each request clears and refills it, so parameters never carry over
     * between calls.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Offset for the next load-more: 10 after a refresh starts, then plus the number of rows in
     * each appended page, e.g. 10, 20, then 25 after a page of 5.
     */
    int loadedCount;
    /**
     * Parallel lists, one entry per order at the same index in each. The adapter is built over
     * these exact instances, so they are only ever cleared or added to, and every add happens in
     * one loop.
     */
    ArrayList<String> names = new ArrayList<>();
    ArrayList<String> phones = new ArrayList<>();
    ArrayList<String> prices = new ArrayList<>();
    ArrayList<String> statuses = new ArrayList<>();
    ArrayList<String> addresses = new ArrayList<>();
    ArrayList<String> types = new ArrayList<>();
    ArrayList<String> ids = new ArrayList<>();
    ArrayList<String> dates = new ArrayList<>();
    ArrayList<String> headers = new ArrayList<>();
    ArrayList<String> remarks = new ArrayList<>();
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yiquxiao2;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_yanbaoquxiao);
        refreshLayout = (com.scwang.smartrefresh.layout.a.h) view.findViewById(R.id.refreshLayout);
        // Registers two listeners: the first reloads from the start with loadOrders(true), the
        // second fetches the following page with loadOrders(false).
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Created before loadData can run, because loadOrders calls notifyDataSetChanged on this
        // adapter right away and would throw on null.
        adapter = new OrderListAdapter(getActivity(), names, phones, prices, statuses, addresses, types, ids, dates, headers,remarks);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initState() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        loadOrders(true);
    }

    /**
     * true means start over, false means fetch the next page. The branches differ only in the
     * "last" value, in whether the lists are cleared first and in whether loadedCount moves
     * afterwards.
     */
    private void loadOrders(final boolean haveMore) {
        if (haveMore){
            ids.clear();
            names.clear();
            phones.clear();
            addresses.clear();
            types.clear();
            prices.clear();
            statuses.clear();
            dates.clear();
            headers.clear();
            remarks.clear();
            // Tells the adapter about the emptied lists before the request goes out, so old rows
            // vanish immediately.
            adapter.notifyDataSetChanged();
            // Set to the page size requested below, before the response is known.
            loadedCount = 10;
            UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
            params.clear();
            params.put("user_pass", userInfo.getUser_pass());
            params.put("user_id_app", userInfo.getId());
            params.put("last", "0");
            params.put("user_type", "3");
            params.put("amount", "10");
            // Only statuses 2 and 5 are requested for this tab.
            params.put("order_status", "2,5");
            HttpClient.post2(orderListUrl, params, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String response) throws Exception {
                    InsuranceOrderResponse orderResponse = gson.fromJson(response, InsuranceOrderResponse.class);
                    // Any code other than 1 adds nothing and shows a toast; the layout still gets
                    // true.
                    if (orderResponse.getCode() == 1) {
                        // One value per order goes into each list on every pass, so all ten lists
                        // keep the same length.
                        for (int i = 0; i < orderResponse.getOrders().size(); i++) {
                            headers.add(orderResponse.getOrders().get(i).getHeader());
                            dates.add(orderResponse.getOrders().get(i).getDate());
                            remarks.add(orderResponse.getOrders().get(i).getRemark());
                            ids.add(orderResponse.getOrders().get(i).getId());
                            names.add(orderResponse.getOrders().get(i).getDate());
                            phones.add(orderResponse.getOrders().get(i).getPhone());
                            prices.add(orderResponse.getOrders().get(i).getPrice());
                            statuses.add(orderResponse.getOrders().get(i).getStatus());
                            addresses.add(orderResponse.getOrders().get(i).getAddress());
                            types.add(orderResponse.getOrders().get(i).getType());
                        }
                        adapter.notifyDataSetChanged();
                        refreshLayout.h(true);

                    } else {
                        Toast.makeText(getContext(), "无数据", Toast.LENGTH_SHORT).show();
                        refreshLayout.h(true);
                    }
                }

                @Override
                public void onFailure2(Request request, IOException e) {
                    // The lists remain empty after a failed refresh, since they were cleared
                    // before posting.
                    refreshLayout.h(false);
                }
            });
        }else {
            // Nothing is cleared in this branch; returned rows are appended below the existing
            // ones.
            UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
            params.clear();
            params.put("user_pass", userInfo.getUser_pass());
            params.put("user_id_app", userInfo.getId());
            params.put("last", loadedCount + "");
            params.put("amount", "10");
            params.put("user_type", "3");
            params.put("order_status", "2,5");
            HttpClient.post2(orderListUrl, params, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String response) throws Exception {
                    InsuranceOrderResponse orderResponse = gson.fromJson(response, InsuranceOrderResponse.class);
                    if (orderResponse.getCode() == 1) {
                        for (int i = 0; i < orderResponse.getOrders().size(); i++) {
                            headers.add(orderResponse.getOrders().get(i).getHeader());
                            dates.add(orderResponse.getOrders().get(i).getDate());
                            remarks.add(orderResponse.getOrders().get(i).getRemark());
                            ids.add(orderResponse.getOrders().get(i).getId());
                            names.add(orderResponse.getOrders().get(i).getDate());
                            phones.add(orderResponse.getOrders().get(i).getPhone());
                            prices.add(orderResponse.getOrders().get(i).getPrice());
                            statuses.add(orderResponse.getOrders().get(i).getStatus());
                            addresses.add(orderResponse.getOrders().get(i).getAddress());
                            types.add(orderResponse.getOrders().get(i).getType());
                        }
                        adapter.notifyDataSetChanged();
                        // Moves the offset by the rows received, e.g. a page of 6 after offset 20
                        // gives 26.
                        loadedCount+=orderResponse.getOrders().size();
                        refreshLayout.g(true);
                    } else {
                        // The offset stays put here, so a later load-more repeats the same
                        // request.
                        Toast.makeText(getContext(), "无数据", Toast.LENGTH_SHORT).show();
                        refreshLayout.g(true);
                    }
                }

                @Override
                public void onFailure2(Request request, IOException e) {
                    refreshLayout.g(false);
                }
            });
        }


    }

}
