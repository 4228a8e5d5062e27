/*
 * Lets the user pick a voucher for an order and returns it to the caller through EventBus.
 * b(Bundle) binds the list to the adapter supplied by b. It then asks b to load vouchers using the
 * order_amount, cat_id and cou_id string extras from the launching intent. The sure button posts
 * b's selected voucher under the choose_voucher tag and closes the screen. Loading calls from the
 * contract open and close one dialog held in loadingDialog.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerChooseVoucherComponent;
import com.beltetec.zhangxunbao.di.module.ChooseVoucherModule;
import com.beltetec.zhangxunbao.event.VoucherHolder;
import com.beltetec.zhangxunbao.mvp.contract.UserVoucherContract;
import com.beltetec.zhangxunbao.mvp.presenter.ChooseVoucherPresenter;
import com.beltetec.zhangxunbao.utils.DialogUtils;

import org.simple.eventbus.EventBus;

public class ChooseVoucherActivity extends com.jess.arms.base.c<ChooseVoucherPresenter> implements UserVoucherContract.View {


    private MaterialDialog loadingDialog;

    @BindView(R.id.rv_usable_voucher)
    RecyclerView mRvUsableVoucher;
    @BindView(R.id.btn_sure)
    Button mBtnSure;

    /**
     * Passes the list and a vertical LinearLayoutManager to com.jess.arms.d.f.a. The same adapter
     * instance from b is then bound to the list and also set as its adapter.
     */
    private void initRecyclerView() {
        com.jess.arms.d.f.a(mRvUsableVoucher, new LinearLayoutManager(this));
        b.getAdapter().bindToRecyclerView(mRvUsableVoucher);
        mRvUsableVoucher.setAdapter(b.getAdapter());
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_choose_voucher;
    }


    @Override
    public void showLoading() {
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", true);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        // Installs the empty-order layout as the given adapter's empty view and hides the confirm
        // button. Nothing in this class shows the button again, so once this runs it stays hidden
        // for the life of the screen.
        adapter.setEmptyView(R.layout.view_empty_order, mRvUsableVoucher);
        mBtnSure.setVisibility(View.GONE);
    }


    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        DaggerChooseVoucherComponent.builder().appComponent(appComponent)
                .activityModule(new ChooseVoucherModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("选择代金券");
        initRecyclerView();
        // The three extras are read as strings; getStringExtra gives null for any that the
        // launching intent did not set.
        b.loadUserVouchers(getIntent().getStringExtra("order_amount"),
                getIntent().getStringExtra("cat_id"),
                getIntent().getStringExtra("cou_id"));
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        com.jess.arms.d.f.a(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Whatever getSelectedVoucher returns is wrapped in a VoucherHolder and posted under
     * choose_voucher. The screen then finishes, so subscribers to that tag receive the choice.
     */
    @OnClick(R.id.btn_sure)
    public void sure() {
        EventBus.getDefault().post(new VoucherHolder(b.getSelectedVoucher()), "choose_voucher");
        finish();
    }

}
