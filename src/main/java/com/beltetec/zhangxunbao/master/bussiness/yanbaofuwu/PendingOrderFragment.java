/*
 * Lists insurance orders requested with order_status 3 and user_type 3, ten at a time. The ten
 * parallel lists are passed by reference to OrderListAdapter, so appending to them and then
 * calling notifyDataSetChanged updates the screen. loadOrders(true) empties the lists and fetches
 * from offset 0. loadOrders(false) fetches from the offset held in page and advances it. Both
 * paths post the shared params map, parse the reply with Gson, and append each order's fields to
 * every list in the same order.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.a_2;
import com.scwang.smartrefresh.layout.d.c;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.HttpClient;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

public class PendingOrderFragment extends BaseOrderFragment {
    RecyclerView recyclerView;
    h refreshLayout;
    /**
     * One map is reused for every request and cleared before it is refilled, so no keys carry over
     * between the two paths.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Index i in each of these lists belongs to the same order. Every list therefore has to be
     * appended and cleared together to keep them aligned.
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
    OrderListAdapter orderAdapter;
    /**
     * Offset of the next page, sent as "last" by loadOrders(false). It is set to 10 on each
     * refresh and grows by the number of orders each later page returns.
     */
    int page;
    public static String ORDER_LIST_URL = "https://app.example/index.php?g=user&m=insurance&a=insurance_order_list";

    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dai_zhi_fu;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_daizhifu);
        refreshLayout = (h) view.findViewById(R.id.refreshLayout);
        // The first listener registered through b reloads from the start, and the second appends
        // the next page.
        refreshLayout.b(new c() {
            @Override
            public void a_(h refreshlayout) {
                loadOrders(true);
            }
        });
        refreshLayout.b(new a_2() {
            @Override
            public void a(h refreshlayout) {
                loadOrders(false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The adapter receives the lists themselves, not copies, which is what lets loadOrders
        // fill them in place.
        orderAdapter = new OrderListAdapter(
                getActivity(),
                names,
                phones,
                prices,
                statuses,
                addresses,
                types,
                ids,dates,headers,remarks);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initState() {

    }

    @Override
    protected void loadData() {
        loadOrders(true);
    }


    private void loadOrders(final boolean refresh) {
        if (refresh) {
            // The lists are cleared and the adapter notified before the request goes out, so the
            // old rows disappear even if the request fails.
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
            orderAdapter.notifyDataSetChanged();
            // page is set before any reply arrives and matches the amount of 10 requested with
            // last 0.
            page = 10;
            final UserInfo currentUser = UserPrefs.getInstance().loadCommonInfo();
            params.clear();
            // Credentials are reloaded from UserPrefs on every call rather than cached in the
            // fragment.
            params.put("user_pass", currentUser.getUser_pass());
            params.put("user_id_app", currentUser.getId());
            params.put("last", "0");
            params.put("user_type","3");
            params.put("amount", "10");
            params.put("order_status","3");
            HttpClient.post2(ORDER_LIST_URL, params, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String result) throws Exception {
                    InsuranceOrderResponse response = gson.fromJson(result, InsuranceOrderResponse.class);
                    // Only code 1 appends orders; any other code shows a toast and adds nothing.
                    switch (response.getCode()) {
                        case 1:
                            for (int i = 0; i < response.getOrders().size(); i++) {
                                headers.add(response.getOrders().get(i).getHeader());
                                dates.add(response.getOrders().get(i).getName());
                                remarks.add(response.getOrders().get(i).getRemark());
                                ids.add(response.getOrders().get(i).getId());
                                names.add(response.getOrders().get(i).getName());
                                phones.add(response.getOrders().get(i).getPhone());
                                prices.add(response.getOrders().get(i).getPrice());
                                statuses.add(response.getOrders().get(i).getStatus());
                                addresses.add(response.getOrders().get(i).getAddress());
                                types.add(response.getOrders().get(i).getType());
                            }
                            orderAdapter.notifyDataSetChanged();
                            // The success and other-code branches both pass true to h; only the
                            // failure callback passes false.
                            refreshLayout.h(true);
                            break;
                        default:
                            Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
                            refreshLayout.h(true);
                            break;
                    }
                }

                @Override
                public void onFailure2(Request request, IOException e) {
                    refreshLayout.h(false);
                }
            });
        } else {
            final UserInfo currentUser = UserPrefs.getInstance().loadCommonInfo();
            params.clear();
            params.put("user_pass",currentUser.getUser_pass());
            params.put("user_id_app",currentUser.getId());
            params.put("user_type", "3");
            // The offset is sent as a string made by concatenating it onto an empty string.
            params.put("last", "" + page);
            params.put("amount", "10");
            params.put("order_status","3");
            HttpClient.post2(ORDER_LIST_URL, params, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String result) throws Exception {
                    InsuranceOrderResponse response = gson.fromJson(result, InsuranceOrderResponse.class);
                    switch (response.getCode()) {
                        case 1:
                            for (int i = 0; i < response.getOrders().size(); i++) {
                                headers.add(response.getOrders().get(i).getHeader());
                                dates.add(response.getOrders().get(i).getName());
                                remarks.add(response.getOrders().get(i).getRemark());
                                ids.add(response.getOrders().get(i).getId());
                                names.add(response.getOrders().get(i).getName());
                                phones.add(response.getOrders().get(i).getPhone());
                                prices.add(response.getOrders().get(i).getPrice());
                                statuses.add(response.getOrders().get(i).getStatus());
                                addresses.add(response.getOrders().get(i).getAddress());
                                types.add(response.getOrders().get(i).getType());
                            }
                            orderAdapter.notifyDataSetChanged();
                            // page advances by the count actually returned. From 10, a reply with
                            // 10 orders makes it 20, while a reply with 4 makes it 14.
                            page += response.getOrders().size();
                            // As on the refresh path, g receives true for any parsed reply and
                            // false only in onFailure2.
                            refreshLayout.g(true);
                            break;
                        default:
                            Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
                            refreshLayout.g(true);
                            break;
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
