/*
 * Screen that lists the brands of one appliance category in a two-column grid. Setup sets the
 * title and attaches the adapter taken from b to the RecyclerView. It then passes the cat_id
 * string extra of the launching intent to b.loadServiceBrands. The remaining overrides show and
 * hide a loading dialog, show a message and close the screen.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerServiceBrandComponent;
import com.beltetec.zhangxunbao.di.module.ServiceBrandModule;
import com.beltetec.zhangxunbao.mvp.contract.ServiceBrandContract;
import com.beltetec.zhangxunbao.mvp.presenter.ServiceBrandPresenter;
import com.beltetec.zhangxunbao.utils.DialogUtils;

import java.util.HashMap;

/**
 * @Description: 维修家电 品牌选择页面
 */

public class ServiceBrandActivity extends com.jess.arms.base.c<ServiceBrandPresenter> implements ServiceBrandContract.View2 {

    /**
     * Assigned by ServiceBrandActivity_ViewBinding, which throws if the layout lacks
     * rv_service_brand.
     */
    @BindView(R.id.rv_service_brand)
    RecyclerView mRvServiceBrand;
    /**
     * Holds the dialog from the latest a() call so that b() can dismiss it.
     */
    private MaterialDialog mLoadingDialog;
    private HashMap<String, String> mParams = new HashMap<>();

    // layout of this screen
    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_service_brand;
    }

    // show the loading dialog
    @Override
    public void a() {
        mLoadingDialog = DialogUtils.getInstance().showLoadingDialog(ServiceBrandActivity.this, "正在加载,请稍候...", true);
    }

    // inject the presenter
    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        // Builds the component from the app component and a module created with this activity,
        // then injects this activity's fields.
        DaggerServiceBrandComponent
                .builder()
                .setAppComponent(appComponent)
                .setServiceBrandModule(new ServiceBrandModule(this))
                .build()
                .inject(this);
    }

    // show a message
    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        com.jess.arms.d.f.a(message);
    }

    // hide the loading dialog
    @Override
    public void b() {
        DialogUtils.dismissDialog(mLoadingDialog);
    }

    // set up the screen and load the brands of the category
    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("选择品牌");
        // Runs before the load so the RecyclerView already has b's adapter when loading begins.
        initRecyclerView();
        // getStringExtra yields null when the intent carries no cat_id, and that null is what
        // reaches loadServiceBrands.
        b.loadServiceBrands(getIntent().getStringExtra("cat_id"));

    }

    private void initRecyclerView() {
        com.jess.arms.d.f.a(mRvServiceBrand, new GridLayoutManager(this, 2));
        mRvServiceBrand.setAdapter(b.getAdapter());
    }

    // close this screen
    @Override
    public void c() {
        finish();
    }

}
