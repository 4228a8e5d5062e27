/*
 * Runs the order list screen: a title, a tab strip whose tabs each carry a comma-separated status
 * filter, and a refreshable list. a(Bundle) sets the title and, when an activity is attached, adds
 * the tabs, attaches the list adapter and the refresh listeners, then makes the first loadOrders
 * call. Tab selection and both refresh listeners call loadOrders with the shared currentTag, so a
 * refresh always keeps the filter of the selected tab. A loading dialog held in loadingDialog is
 * shown on each tab change and dismissed by b().
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerOrderComponent;
import com.beltetec.zhangxunbao.di.module.FragmentModule;
import com.beltetec.zhangxunbao.event.EmptyMarkerTwo;
import com.beltetec.zhangxunbao.mvp.contract.OrderListContract;
import com.beltetec.zhangxunbao.mvp.presenter.OrderListPresenter;
import com.beltetec.zhangxunbao.mvp.ui.widget.WrapContentLinearLayoutManager;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.SnackbarHelper;

import org.simple.eventbus.Subscriber;

/**
 * 订单管理主页
 */

public class OrderFragment extends com.jess.arms.base.e<OrderListPresenter> implements OrderListContract.View {


    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView mRvOrderList;

    /**
     * Most recent loading dialog shown by tab selection or showMessage; b() and the next tab
     * selection dismiss whatever it holds.
     */
    private MaterialDialog loadingDialog;
    /**
     * Tag string of the selected tab, e.g. "3" for the third tab; set in initTabs and on every
     * selection, and read by each loadOrders call.
     */
    private String currentTag;

    public static OrderFragment newInstance(){
        return new OrderFragment();
    }

    private void initTabs() {
        // This tab's tag lists codes 0 to 9, which covers every code in the other four tabs (1 to
        // 9) plus 0, which appears in no other tab.
        mTabLayout.addTab(mTabLayout.newTab().setText("全部").setTag("0,1,2,3,4,5,6,7,8,9"),true);
        mTabLayout.addTab(mTabLayout.newTab().setText("受理中").setTag("1,2,7"), false);
        mTabLayout.addTab(mTabLayout.newTab().setText("待付款").setTag("3"),false);
        mTabLayout.addTab(mTabLayout.newTab().setText("已完成").setTag("4,5"),false);
        mTabLayout.addTab(mTabLayout.newTab().setText("已取消").setTag("6,8,9"),false);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!mRefreshLayout.q()){
                    setRefreshing(true);
                }
                currentTag = (String) tab.getTag();
                // Closing any earlier dialog first keeps quick tab switches from leaving several
                // dialogs open while only the last is referenced.
                DialogUtils.dismissDialog(loadingDialog);
                loadingDialog = DialogUtils.getInstance().showLoadingDialog(getContext(),"正在加载,请稍候...",true);
                b_3.loadOrders(currentTag,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener was added after the first tab was selected, so that selection never reached
        // onTabSelected; currentTag is read from tab 0 here, or the first load would pass null.
        currentTag = (String) mTabLayout.getTabAt(0).getTag();
    }

    private void initRecyclerView(){
        com.jess.arms.d.f.a(mRvOrderList,new WrapContentLinearLayoutManager(getContext(), OrientationHelper.VERTICAL,false));
        // The adapter comes from the same object that loadOrders is called on, so the list shows
        // whatever those calls load.
        mRvOrderList.setAdapter(b_3.getOrderAdapter());
    }

    private void initRefreshLayout() {
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.d.c() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                b_3.loadOrders(currentTag,true);
            }
        });
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.d.a_2() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                // This listener passes false, while the other listener and tab selection pass
                // true; all of them keep the current filter.
                b_3.loadOrders(currentTag,false);
            }
        });
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Bundle savedInstanceState) {
        mTvTitle.setText("订单管理");
        // With no activity, nothing is set up and nothing is loaded; initTabs must run before
        // loadOrders because it sets currentTag.
        if (getActivity() != null){
            initTabs();
            initRecyclerView();
            initRefreshLayout();
            b_3.loadOrders(currentTag,true);
        }
    }


    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        DaggerOrderComponent
                .builder()
                .appComponent(appComponent)
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        SnackbarHelper.showSnackbar(getContext(),mTvTitle,message);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.a(refreshing);
    }

    @Override
    public void b() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    /**
     * Shows a loading dialog titled with the given text and stores it in loadingDialog, so b() can
     * close it.
     */
    @Override
    public void showMessage(String title) {
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(getContext(),title,true);
    }

    @Override
    public void c() {
    }

    @Override
    public void showLoading() {
        if (mRefreshLayout.n()){
            mRefreshLayout.l();
        }
    }

    @Override
    public void hideLoading() {
        if (mRefreshLayout.o()){
            mRefreshLayout.m();
        }
    }


    @Subscriber(tag = "order_status")
    public void onOrderStatusChange(EmptyMarkerTwo marker){
        mRefreshLayout.p();
    }
}
