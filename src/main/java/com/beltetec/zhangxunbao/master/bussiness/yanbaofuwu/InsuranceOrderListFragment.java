/*
 * Loads the signed-in user's insurance orders page by page from the order list endpoint and feeds
 * them to an OrderListAdapter through ten parallel lists it shares by reference with that adapter.
 * loadOrders(true) empties the lists and asks for the first ten orders, and loadOrders(false) asks
 * for the next ten after loadedCount. initViews must run before loadData, because loadOrders uses
 * the adapter and the layout that initViews sets up. Each reply is parsed with Gson into
 * OrderPageResult, and when its status is 1 every order is appended to all lists, so index i means
 * the same order in each.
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

public class InsuranceOrderListFragment extends BaseOrderFragment {

    /**
     * URL地址
     */
    public static String orderListUrl = "https://api.example/index.php?g=user&m=insurance&a=insurance_order_list";
    RecyclerView recyclerView;
    OrderListAdapter adapter;
    /**
     * This is the offset sent as "last" on the next page request. It is set to 10 by a first load
     * and raised by the number of orders each later page returns.
     */
    int loadedCount;

    /**
     * HTTP请求的参数
     */
    private HashMap<String, String> params = new HashMap<>();
    ArrayList<String> types = new ArrayList<>();
    ArrayList<String> brands = new ArrayList<>();
    ArrayList<String> prices = new ArrayList<>();
    ArrayList<String> dates = new ArrayList<>();
    ArrayList<String> orderNumbers = new ArrayList<>();
    ArrayList<String> statusCodes = new ArrayList<>();
    ArrayList<String> orderIds = new ArrayList<>();
    /**
     * 延保服务
     */
    ArrayList<String> serviceNames = new ArrayList<>();
    /**
     * Joined with serviceNames for the service text on each row; filled from each order's
     * insurance name, while serviceNames gets the category name.
     */
    ArrayList<String> serviceSuffixes = new ArrayList<>();
    ArrayList<String> remarks = new ArrayList<>();
    com.scwang.smartrefresh.layout.a.h refreshLayout;
    private Gson gson = new Gson();

    private void loadOrders(boolean first) {
        if (first) {
            // Because the adapter holds these same list objects, clearing them and notifying
            // empties the screen before the new first page arrives.
            orderIds.clear();
            types.clear();
            brands.clear();
            orderNumbers.clear();
            statusCodes.clear();
            prices.clear();
            dates.clear();
            serviceNames.clear();
            serviceSuffixes.clear();
            remarks.clear();
            adapter.notifyDataSetChanged();
            // The first page is counted as a full ten before any reply arrives, so the next page
            // request starts at last=10.
            loadedCount = 10;
            UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
            params.clear();
            params.put("user_pass", userInfo.getUser_pass());
            params.put("user_id_app", userInfo.getId());
            // last=0 with amount=10 asks for the first ten entries. user_type and order_status are
            // sent as the same constants on both paths.
            params.put("last", "0");
            params.put("user_type", "3");
            params.put("amount", "10");
            params.put("order_status", "0");
            HttpClient.post2(orderListUrl, params, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String responseBody) throws Exception {
                    OrderPageResult info = gson.fromJson(responseBody, OrderPageResult.class);
                    // Any status other than 1 shows a toast and still passes true to h; only a
                    // failed request passes false.
                    if(info.getStatus() == 1){
                        // Every order goes into all ten lists in one pass, so the lists stay the
                        // same length and aligned by index.
                        for (int i = 0; i < info.getData().size(); i++) {
                            serviceSuffixes.add(info.getData().get(i).getInsuranceName());
                            serviceNames.add(info.getData().get(i).getCategoryName());
                            remarks.add(info.getData().get(i).getRemark());
                            orderIds.add(info.getData().get(i).getOrderId());
                            // types gets the category name, the same value that serviceNames gets.
                            types.add(info.getData().get(i).getCategoryName());
                            brands.add(info.getData().get(i).getBrandName());
                            prices.add(info.getData().get(i).getPrice());
                            dates.add(info.getData().get(i).getTime());
                            orderNumbers.add(info.getData().get(i).getOrderNumber());
                            statusCodes.add(info.getData().get(i).getOrderStatus());
                        }
                        adapter.notifyDataSetChanged();
                        refreshLayout.h(true);
                    }else {
                        Toast.makeText(getContext(),"无数据", Toast.LENGTH_SHORT).show();
                        refreshLayout.h(true);
                    }
                }
                @Override
                public void onFailure2(Request request, IOException e) {
                    refreshLayout.h(false);

                }
            });
        } else {
            UserInfo userInfo = UserPrefs.getInstance().loadCommonInfo();
            params.clear();
            /**
             * HTTP请求参数
             */
            params.put("user_pass", userInfo.getUser_pass());
            params.put("user_id_app", userInfo.getId());
            // The next page starts at loadedCount. After a first load and one page of 7 orders, it
            // is 17.
            params.put("last", ("" + loadedCount));
            params.put("user_type", "3");
            params.put("amount", "10");
            params.put("order_status", "0");
            HttpClient.post2(orderListUrl, params, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String responseBody) throws Exception {
                    OrderPageResult info = gson.fromJson(responseBody,OrderPageResult.class);
                    if (info.getStatus() == 1) {
                        for (int i = 0; i < info.getData().size(); i++) {
                            serviceSuffixes.add(info.getData().get(i).getInsuranceName());
                            serviceNames.add(info.getData().get(i).getCategoryName());
                            remarks.add(info.getData().get(i).getRemark());
                            orderIds.add(info.getData().get(i).getOrderId());
                            types.add(info.getData().get(i).getCategoryName());
                            brands.add(info.getData().get(i).getBrandName());
                            prices.add(info.getData().get(i).getPrice());
                            dates.add(info.getData().get(i).getTime());
                            orderNumbers.add(info.getData().get(i).getOrderNumber());
                            statusCodes.add(info.getData().get(i).getOrderStatus());

                        }
                        adapter.notifyDataSetChanged();
                        // Only this paging path advances the offset, and only by the number of
                        // orders actually returned. A page of 4 after a first load moves it from
                        // 10 to 14.
                        loadedCount += info.getData().size();
                        refreshLayout.g(true);
                    } else {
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

    @Override
    protected void loadData() {
        loadOrders(true);
    }

    @Override
    protected void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_shenhezhong);
        refreshLayout = (com.scwang.smartrefresh.layout.a.h) rootView.findViewById(R.id.refreshLayout);
        // The first listener's callback reloads from the top. The listener registered after it
        // pages on with loadOrders(false).
        refreshLayout.b(new com.scwang.smartrefresh.layout.d.c() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                loadOrders(true);
            }
        });
        refreshLayout.b(new com.scwang.smartrefresh.layout.d.a_2() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                loadOrders(false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The adapter gets the fragment's own list objects, so appending to them and calling
        // notifyDataSetChanged is how new orders reach the screen.
        adapter = new OrderListAdapter(getActivity(),
                types,
                brands,
                prices,
                dates,
                orderNumbers,
                statusCodes,
                orderIds,
                serviceNames,
                serviceSuffixes,
                remarks
        );
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initState() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shen_he_zhong;
    }
}
