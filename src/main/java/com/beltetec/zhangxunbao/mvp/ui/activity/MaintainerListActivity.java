/*
 * Lists nearby enterprises when maintainer_type is 1 and engineers for any other value, filtered
 * by category, brand and guarantee type from the intent. The first load, the keyboard search
 * action and load-more all call requestNearbyMaintainers on b with the same filters and
 * coordinates. They differ only in the keyword and in a flag that is false for fresh loads and
 * true for load-more. searchKeyword and isSearching carry the last search into later load-more
 * calls, and a MaintainerEvent on service_maintainer closes the screen.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.MaintainerListComponentImpl;
import com.beltetec.zhangxunbao.di.module.MaintainerListModule;
import com.beltetec.zhangxunbao.event.MaintainerEvent;
import com.beltetec.zhangxunbao.mvp.common.GridSpacingItemDecoration;
import com.beltetec.zhangxunbao.mvp.contract.MaintainerSearchContract;
import com.beltetec.zhangxunbao.mvp.presenter.NearbyEngineerPresenter;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import org.simple.eventbus.Subscriber;

public class MaintainerListActivity extends com.jess.arms.base.c<NearbyEngineerPresenter> implements MaintainerSearchContract.View2 {

    @BindView(R.id.rv_maintainer_list)
    RecyclerView mRvMaitainerList;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.refreshLayout)
    com.scwang.smartrefresh.layout.a.h mRefreshLayout;
    private MaterialDialog loadingDialog;
    /**
     * 1 selects the linear enterprise list; any other value selects the two-column engineer grid.
     */
    private int maintainerType;
    private String jdcateId;
    private String guaranteeType;
    private String brandId;
    /**
     * Last trimmed text submitted through the search action; starts empty, like the keyword of the
     * first request.
     */
    private String searchKeyword = "";
    /**
     * True only after a non-blank search, and reset to false by a blank one.
     */
    private boolean isSearching = false;
    public BDLocation location;
    String longitude;
    String latitude;
    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_maintainer_list;
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        MaintainerListComponentImpl
                .builder()
                .setAppComponent(appComponent)
                .setModule(new MaintainerListModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void b(Bundle savedInstanceState) {
        // Defaults to 1 when the extra is missing, so the screen falls back to enterprise mode.
        maintainerType = getIntent().getIntExtra("maintainer_type", 1);
        if (maintainerType == 1) {
            setTitle("选择企业");
        } else {
            setTitle("选择工程师");
        }
        jdcateId = getIntent().getStringExtra("jdcate_id");
        brandId = getIntent().getStringExtra("brand_id");
        guaranteeType = getIntent().getStringExtra("guarantee_type");
        // A guarantee_type of "-1" becomes an empty string before any request is made.
        if (guaranteeType.equals("-1")) {
            guaranteeType = "";
        }
        location = getIntent().getParcelableExtra("location");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        // Shows the loading dialog before the views are set up and the first request is sent.
        a();
        initRecyclerView();
        initRefreshLayout();
        initSearchListener();
        // First load: empty keyword and false, the same values as a fresh blank search.
        b.requestNearbyMaintainers(maintainerType,
                "",
                jdcateId,
                brandId,
                guaranteeType,
                false,
                longitude,
                latitude);
    }

    private void initSearchListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of the view that currently has
                    // focus.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimming turns an all-space entry such as "   " into "", which counts as
                    // blank below.
                    searchKeyword = mEtSearch.getText().toString().trim();
                    // load-more keeps using the keyword only while a search is active
                    if (StringUtils2.isNotBlank(searchKeyword)) {
                        isSearching = true;
                    } else {
                        isSearching = false;
                    }
                    // A blank submit also re-requests with an empty keyword and false, which
                    // brings back the unfiltered first page.
                    b.requestNearbyMaintainers(maintainerType,
                            searchKeyword,
                            jdcateId,
                            brandId,
                            guaranteeType,
                            false,
                            longitude,
                            latitude);
                    // Returning true consumes the search action; any other action returns false
                    // and keeps the default editor handling.
                    return true;
                }
                return false;
            }
        });
    }

    private void initRecyclerView() {
        if (maintainerType == 1) {
            com.jess.arms.d.f.a(mRvMaitainerList, new LinearLayoutManager(this));
            mRvMaitainerList.setAdapter(b.getEnterpriseAdapter());
        } else {
            com.jess.arms.d.f.a(mRvMaitainerList, new GridLayoutManager(this, 2));
            // The decoration uses the same span count, 2, as the grid layout manager above.
            mRvMaitainerList.addItemDecoration(new GridSpacingItemDecoration(2, com.jess.arms.d.f.a(this, 10f), true));
            mRvMaitainerList.setAdapter(b.getEngineerAdapter());
        }
    }

    private void initRefreshLayout() {
        mRefreshLayout.j(false);
        mRefreshLayout.b(new com.scwang.smartrefresh.layout.d.a_2() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                // While isSearching is false, searchKeyword can only be "", so both branches then
                // send identical load-more requests.
                if (isSearching) {
                    b.requestNearbyMaintainers(maintainerType,
                            searchKeyword,
                            jdcateId,
                            brandId,
                            guaranteeType,
                            true,
                            longitude,
                            latitude);
                } else {
                    b.requestNearbyMaintainers(maintainerType,
                            "",
                            jdcateId,
                            brandId,
                            guaranteeType,
                            true,
                            longitude,
                            latitude);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        if (mRefreshLayout.o()) mRefreshLayout.x();
    }

    @Override
    public void b() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void a() {
        // The dialog is stored so b() can dismiss it.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", true);
    }

    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        com.jess.arms.d.f.a(message);
    }

    @Override
    public void c() {
        finish();
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        mRefreshLayout.i(isRefresh);
    }

    @Override
    public void showMaintainers(BaseQuickAdapter adapter, boolean isEngineer) {
        // The empty-state layout follows isEngineer and is attached to this activity's list.
        if (isEngineer) {
            adapter.setEmptyView(R.layout.view_empty_engineer, mRvMaitainerList);
        } else {
            adapter.setEmptyView(R.layout.view_empty_enterprise, mRvMaitainerList);
        }
    }

    @Subscriber(tag = "service_maintainer")
    public void onServiceMaintainerChange(MaintainerEvent maintainerEvent) {
        c();
    }
}
