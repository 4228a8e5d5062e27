/*
 * A city picker: a list of cities with a location header on top, an alphabetical side index and a
 * search box. onCreate builds the header data, both adapters, the item decorations and the index
 * bar. b(Bundle) asks b to load cities and start locating. Results come back through showCities,
 * updateCities and showLocationCity, which refill the shared cities list in place and refresh the
 * wrapper adapter. Tapping the location chip posts that city under city_change at once. Tapping a
 * list city first asks the server whether that city is open and posts it only when flag is "1".
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerCityComponent;
import com.beltetec.zhangxunbao.di.module.CityModule;
import com.beltetec.zhangxunbao.mvp.contract.CityContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.presenter.CityPresenter;
import com.beltetec.zhangxunbao.mvp.ui.widget.city.CommonAdapter;
import com.beltetec.zhangxunbao.mvp.ui.widget.city.DividerItemDecoration;
import com.beltetec.zhangxunbao.mvp.ui.widget.city.HeaderRecyclerAndFooterWrapperAdapter;
import com.beltetec.zhangxunbao.mvp.ui.widget.city.MeiTuanBean;
import com.beltetec.zhangxunbao.mvp.ui.widget.city.MeituanAdapter;
import com.beltetec.zhangxunbao.mvp.ui.widget.city.MeituanHeaderBean;
import com.beltetec.zhangxunbao.mvp.ui.widget.city.MeituanTopHeaderBean;
import com.beltetec.zhangxunbao.mvp.ui.widget.city.OnItemClickListener;
import com.beltetec.zhangxunbao.mvp.ui.widget.city.ViewHolder;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.simple.eventbus.EventBus;

public class CityActivity extends com.jess.arms.base.c<CityPresenter> implements CityContract.View {

    /**
     * Its text watcher comes from b, so typing feeds the search straight to b, which answers
     * through updateCities.
     */
    EditText searchEditText;

    private Context context;
    private RecyclerView recyclerView;
    private MeituanAdapter adapter;
    private HeaderRecyclerAndFooterWrapperAdapter wrapperAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * The item list given to the index bar and the title decoration: header beans first, then
     * every city, rebuilt in that order by updateCities.
     */
    private List<com.mcxtzhang.indexlib.IndexBar.a.b> indexItems;
    /**
     * Holds the single location header bean created in onCreate; showLocationCity and
     * setHeaderView both read it at index 0.
     */
    private List<MeituanHeaderBean> headerBeans;
    /**
     * This one list instance is passed to the adapter at construction and again through setDatas,
     * so every refill clears and adds in place rather than assigning a new list.
     */
    private List<MeiTuanBean> cities = new ArrayList<>();
    private com.mcxtzhang.indexlib.a.b indexDecoration;
    private IndexBar indexBar;
    private TextView sideBarHint;

    //加载对话框
    MaterialDialog loadingDialog;


    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_city;
    }
    @Override
    public void showLoading() {
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", true);
    }


    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        DaggerCityComponent.
                builder().
                appComponent(appComponent).activityModule(new CityModule(this)).build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        com.jess.arms.d.f.a(message);

    }

    @Override
    public void showCities(List<MeiTuanBean> cityList) {
        // Unlike updateCities, this does not touch indexItems, the index bar's item list or the
        // decoration, so those keep whatever they held before.
        cities.clear();
        cities.addAll(cityList);
        indexBar.getDataHelper().c(cities);
        adapter.setDatas(cities);
        wrapperAdapter.notifyDataSetChanged();

    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("选择城市");
        b.loadCities();

        b.startLocation();
    }

    @Override
    public void showLocationCity(String message) {
        // Replaces the header's city list contents with the single located name and notifies
        // adapter position 0. That rebinding creates a new grid adapter over the same list, so the
        // new name appears.
        MeituanHeaderBean meituanHeaderBean = headerBeans.get(0);
        meituanHeaderBean.getCityList().clear();
        meituanHeaderBean.getCityList().add(message);
        wrapperAdapter.notifyItemRangeChanged(0, 1);
    }

    @Override
    public void updateCities(List<MeiTuanBean> listBeans) {
        // The data helper gets the cities first. indexItems is then rebuilt as the header beans
        // followed by the cities, and that same list is handed to both the index bar and the
        // decoration so they stay in step.
        cities.clear();
        cities.addAll(listBeans);
        indexBar.getDataHelper().c(cities);
        adapter.setDatas(cities);
        wrapperAdapter.notifyDataSetChanged();
        indexItems.clear();
        indexItems.addAll(headerBeans);
        indexItems.addAll(cities);
        indexBar.a(indexItems).invalidate();
        indexDecoration.a(indexItems);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // The watcher comes from b, so b must already be set by the time this line runs after
        // super.onCreate.
        searchEditText = (EditText) findViewById(R.id.city_search_edit);
        searchEditText.addTextChangedListener(b.createSearchWatcher());


        recyclerView = (RecyclerView) findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        indexItems = new ArrayList<>();
        headerBeans = new ArrayList<>();
        //模拟头部 还有索引条的数据源
        List<String> list = new ArrayList<>();
        // This placeholder shows in the location header until showLocationCity replaces it.
        list.add("定位中...");

        // The only header bean. It goes both into headerBeans and, on the next line, into
        // indexItems as the first index entry.
        headerBeans.add(new MeituanHeaderBean(list, "定位城市", "定"));
        indexItems.addAll(headerBeans);

        // The adapter is built over the cities field itself, which is still empty here, so the
        // list fills only when showCities or updateCities runs.
        adapter = new MeituanAdapter(this, R.layout.meituan_item_select_city, cities);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, final Object o, final int position) {
                // Each tap reads the stored user and sends the tapped city's name, user_pass and
                // the user's id to the open-city check. position is used directly as an index into
                // cities, both here and later in the callback.
                User user = UserManager.getInstance(CityActivity.this).getUser();
                //访问网络
                HashMap<String,String> params = new HashMap<String, String>();
                params.put("city_name",cities.get(position).getCity());
                params.put("user_pass",user.getUser_pass());
                params.put("user_id_app",user.getId());
                HttpUtils.post3("https://app.example/index.php?g=portal&m=jdcate&a=city_open_access", params, new HttpUtils.ResultCallback() {
                    @Override
                    public void onSuccess(String data) throws Exception {
                        // Only a flag equal to "1" counts as open. In that case the city name is
                        // posted under city_change and the screen finishes. Any other value shows
                        // the not-open toast and keeps the screen open so another city can be
                        // chosen.
                        BaseJson baseJson = new Gson().fromJson(data,BaseJson.class);
                        if(baseJson.flag.equals("1")){
                            EventBus.getDefault().post(cities.get(position).getCity(), "city_change");
                            finish();
                        }else{
                            ToastUtils.showLong("您当前所选城市暂未开通服务，请重新选择！");
                        }
                    }
                    @Override
                    public void onFailure3(Request request, IOException e) {
                        // A failed request only shows a toast; the screen stays open and nothing
                        // is posted.
                        ToastUtils.showLong("网络请求失败，请稍后重试！");
                    }
                });

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // Header rows are bound here by their layout id. meituan_item_header gets a nested
        // three-column grid built from its bean's city list. meituan_item_header_top gets its text
        // set, but only the first kind is registered in this class.
        wrapperAdapter = new HeaderRecyclerAndFooterWrapperAdapter(adapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.meituan_item_header:
                        MeituanHeaderBean bean = (MeituanHeaderBean) o;
                        //设置rv
                        RecyclerView recycler = (RecyclerView) holder.getView(R.id.rvCity);
                        // A new CommonAdapter is created on every bind over the bean's own city
                        // list, so edits made by showLocationCity show up once the header is
                        // rebound.
                        recycler.setAdapter(new CommonAdapter(CityActivity.this.context, R.layout.meituan_item_header_item, bean.getCityList()) {
                            @Override
                            public void convert(ViewHolder holder, Object o) {
                                convertCity(holder, (String)o);
                            }

                            public void convertCity(ViewHolder holder, final String city) {
                                holder.setText(R.id.tvName, city);
                                // A tap on a location chip posts that name under city_change and
                                // finishes straight away, without the server open-city check used
                                // for list rows.
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Application app = new Application();
                                        EventBus.getDefault().post(city, "city_change");
                                        finish();
                                    }
                                });
                            }
                        });
                        recycler.setLayoutManager(new GridLayoutManager(CityActivity.this.context, 3));
                        break;
                    case R.layout.meituan_item_header_top:
                        holder.setText(R.id.tvCurrent, ((MeituanTopHeaderBean) o).getTxt());
                        break;
                }
            }
        };

        // Attaches headerBeans.get(0) as the data of the meituan_item_header header;
        // onBindHeaderHolder receives it as o and casts it back to MeituanHeaderBean.
        wrapperAdapter.setHeaderView(1, R.layout.meituan_item_header, headerBeans.get(0));
        recyclerView.setAdapter(wrapperAdapter);
        // The title decoration shares indexItems with the index bar. applyDimension converts 35 dp
        // and 16 sp to pixels for this display, and the int cast drops the fraction. Its last
        // setting is the header count minus headerBeans.size(). If getHeaderViewCount reports only
        // the one header set above, that value is 1 - 1 = 0.
        recyclerView.addItemDecoration(indexDecoration = new com.mcxtzhang.indexlib.a.b(this, indexItems)
                .a(
                        (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))//设置title高度
                .b(-1052689)
                .d(
                        (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))//设置title字体大小
                .c(ContextCompat.getColor(context, android.R.color.black))//设置title字体颜色
                .e(wrapperAdapter.getHeaderViewCount() - headerBeans.size())
        );

        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));

        // The hint view and the index bar are looked up only at the end of onCreate, so showCities
        // and updateCities, which use indexBar, depend on onCreate having finished.
        sideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        indexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar

        // The index bar gets the hint view, the list's layout manager and the same header-count
        // difference given to the decoration, so both receive one value.
        indexBar.a(sideBarHint)//设置HintTextView
                .a(true)
                .a(layoutManager)//设置RecyclerView的LayoutManager
                .a(wrapperAdapter.getHeaderViewCount() - headerBeans.size());
    }
}
