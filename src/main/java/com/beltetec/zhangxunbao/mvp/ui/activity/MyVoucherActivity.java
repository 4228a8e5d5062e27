/*
 * Shows the user's vouchers under three tabs, one per state code. b(Bundle) builds a TabLayout
 * above a RecyclerView, sets the adapter from b and loads state 0. Selecting a tab calls
 * loadVouchers with that tab's code, and showCouponStatus puts a count on the matching tab.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltetec.zhangxunbao.di.component.DaggerMyVoucherComponent;
import com.beltetec.zhangxunbao.di.module.MyVoucherModule;
import com.beltetec.zhangxunbao.mvp.contract.CouponContract;
import com.beltetec.zhangxunbao.mvp.presenter.VoucherPresenter2;

/**
 * 我的代金券: the user's vouchers, one tab per state with its count (0 unused, 1 used, 2 expired, the states
 * MyVoucherAdapter draws).
 */
public class MyVoucherActivity extends com.jess.arms.base.c<VoucherPresenter2> implements CouponContract.View2 {

    /**
     * State codes sent to loadVouchers and matched in showCouponStatus, in the same index order as
     * TITLES.
     */
    private static final String[] TYPES = {"0", "1", "2"};
    private static final String[] TITLES = {"未使用", "已使用", "已过期"};

    private TabLayout mTabLayout;
    private RecyclerView mRvVoucher;

    @Override
    public int a(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        DaggerMyVoucherComponent.builder()
                .appComponent(appComponent)
                .myVoucherModule(new MyVoucherModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("我的代金券");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTabLayout = new TabLayout(this);
        root.addView(mTabLayout);
        mRvVoucher = new RecyclerView(this);
        // Height 0 with weight 1 lets the list take all the space left under the tabs.
        root.addView(mRvVoucher, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mRvVoucher.setLayoutManager(new LinearLayoutManager(this));
        mRvVoucher.setAdapter(b.getAdapter());
        for (int i = 0; i < TYPES.length; i++) {
            // The first tab is selected while it is added, before any listener exists, so that
            // selection loads nothing.
            mTabLayout.addTab(mTabLayout.newTab().setText(TITLES[i]).setTag(TYPES[i]), i == 0);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the state code set on the tab when it was created.
                b.loadVouchers((String) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // An explicit first load is needed because the initial selection happened before the
        // listener was attached.
        b.loadVouchers(TYPES[0]);
    }

    /**
     * The number of vouchers of a state, shown on its tab.
     */
    @Override
    public void showCouponStatus(String type, int count) {
        // Linear match on the code: showCouponStatus("1", 4) sets the second tab to 已使用(4), and an
        // unknown code changes no tab.
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                mTabLayout.getTabAt(i).setText(TITLES[i] + "(" + count + ")");
            }
        }
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        // Replaces the adapter set in b(Bundle).
        mRvVoucher.setAdapter(adapter);
    }

    @Override
    public void a(@NonNull String message) {
        // Forwards the message to f.a.
        com.jess.arms.d.f.a(message);
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
        finish();
    }
}
