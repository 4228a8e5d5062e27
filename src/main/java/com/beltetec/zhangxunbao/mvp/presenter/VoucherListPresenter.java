/*
 * Lists claimable vouchers and lets the user claim one. loadVouchers replaces the shared vouchers
 * list with the server's array and refreshes the adapter from getAdapter. A click on a row's child
 * view passes that row's position to claimVoucher. claimVoucher sends the voucher's cou_id to the
 * model and, on success, marks the voucher claimed and redraws its row. getAdapter has to be
 * called before either result arrives, since both callbacks use adapter directly.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.contract.VoucherContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Voucher;
import com.beltetec.zhangxunbao.mvp.ui.adapter.VoucherListAdapter;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * ================================================
 * 本 Presenter 将会把 {@link com.beltetec.zhangxunbao.mvp.contract.VoucherContract.Model} 和
 * {@link com.beltetec.zhangxunbao.mvp.contract.VoucherContract.View2}
 * 桥接
 * ================================================
 */
public class VoucherListPresenter extends com.jess.arms.c.b<VoucherContract.Model, VoucherContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;  //用于请求图片加载框架
    private com.jess.arms.b.c appManager;
    /**
     * The adapter displays this same list instance. loadVouchers clears and refills it instead of
     * replacing it, so the adapter keeps seeing the current items.
     */
    private List<Voucher> vouchers = new ArrayList<>();
    private VoucherListAdapter adapter;

    public VoucherListPresenter(VoucherContract.Model model, VoucherContract.View2 view
            , RxErrorHandler errorHandler, Application application
            , ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }
    /**
     * position comes from the child-click callback and is resolved to its voucher at click time.
     * On success the item is marked lingqu = "1" and only that row is redrawn.
     */
    private void claimVoucher(final int position) {
        // The voucher is captured here, so the success handler updates this object even if the
        // list changes before the response arrives.
        final Voucher voucher = vouchers.get(position);
        // The claim runs on io and is retried up to 3 times, 2 seconds apart, with results
        // delivered on the main thread.
        mModel.exchangeVoucher(voucher.cou_id)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.<BaseJson>bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        if (baseJson.isSuccess()){
                            voucher.lingqu = "1";
                            // Looks the voucher up again instead of reusing position. If the list
                            // was reloaded and no element equals it, index is -1 and no row is
                            // redrawn.
                            int index = vouchers.indexOf(voucher);
                            if (index >= 0) {
                                adapter.notifyItemChanged(index);
                            }
                            ToastUtils.showLong("领取成功");
                        }else {
                            // On failure the server msg goes to the view and lingqu is left
                            // unchanged.
                            mRootView.a(baseJson.msg);
                        }
                    }
                });
    }

    // 请求结束后隐藏加载
    void hideLoading() {
        // Reached through HideVoucherLoadingAction after loadVouchers terminates, on success or on
        // error.
        mRootView.b();
    }

    /**
     * Calls the base b(), then nulls the four injected collaborators. vouchers and adapter are
     * kept.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
    /**
     * Creates the adapter once over vouchers. Only child-view clicks start a claim, and their
     * position is passed to claimVoucher unchanged.
     */
    public VoucherListAdapter getAdapter(){
        if (adapter==null){
            adapter = new VoucherListAdapter(R.layout.item_available_voucher,vouchers);
            adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    claimVoucher(position);
                }
            });
        }
        return adapter;
    }
    public void loadVouchers(){
        // Retries up to 3 times, 2 seconds apart, and replaces the list on success. For example,
        // with 8 shown and 5 returned, the list then holds those 5. A failure leaves the old items
        // and shows msg.
        mModel.loadVouchers()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideVoucherLoadingAction.create(this))
                .compose(LifecycleUtils.<BaseJson<List<Voucher>>>bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Voucher>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<Voucher>> baseJson) {
                        if (baseJson.isSuccess()){
                            vouchers.clear();
                            vouchers.addAll(baseJson.array);
                            adapter.notifyDataSetChanged();
                        }else {
                            mRootView.a(baseJson.msg);
                        }
                    }
                });
    }
}
