/*
 * Loads a user's vouchers of one type from the coupon model into a list shown by a lazily created
 * adapter. getAdapter must be called before loadVouchers, because loadVouchers notifies the
 * adapter right away and every response refills the same vouchers list in place. On success the
 * view also gets the requested type and the count. On failure the view is handed the adapter and
 * shown the server message.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.contract.CouponContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;
import com.beltetec.zhangxunbao.mvp.ui.adapter.MyVoucherAdapter;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class VoucherPresenter2 extends com.jess.arms.c.b<CouponContract.Model, CouponContract.View2> {

    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;
    /**
     * Shared with the adapter by reference; it is cleared and refilled in place so the adapter
     * shows each new result.
     */
    private List<UserVoucher> vouchers = new ArrayList<>();
    private MyVoucherAdapter adapter;

    public VoucherPresenter2(CouponContract.Model model, CouponContract.View2 view, RxErrorHandler errorHandler,
                             Application application, ImageLoader imageLoaderL, com.jess.arms.b.c appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoaderL;
        this.appManager = appManager;

    }

    /**
     * Static bridge so that VoucherHideLoadingAction can call hideLoading on this presenter's mRootView
     * field.
     */
    static void hideLoading(VoucherPresenter2 presenter) throws Exception {
        presenter.mRootView.hideLoading();
    }

    /**
     * Clears the list and refreshes the adapter before the request, so old vouchers vanish at
     * once. The request retries up to 3 times, 2 seconds apart, is delivered on the main thread,
     * is bound to the view's lifecycle, and hides the loading indicator once it completes or
     * errors.
     */
    public void loadVouchers(final String type) {
        vouchers.clear();
        adapter.notifyDataSetChanged();
        mModel.loadCoupons(type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(VoucherHideLoadingAction.create(this))
                .compose(LifecycleUtils.<BaseJson<List<UserVoucher>>>bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<UserVoucher>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<UserVoucher>> json) {
                        handleResponse(json);
                    }

                    public void handleResponse(@NonNull BaseJson<List<UserVoucher>> json) {
                        if (json.isSuccess()) {
                            // Clearing again here makes this response replace whatever the list
                            // holds at that moment, such as rows added by an earlier call that
                            // overlapped this one.
                            vouchers.clear();
                            // For type 2, each returned voucher's own type field is set to 2
                            // before display; a reply of three vouchers ends with all three
                            // carrying type 2.
                            if (type.equals("2")) {
                                for (UserVoucher voucher : json.array) {
                                    voucher.type = "2";
                                }
                            }
                            vouchers.addAll(json.array);
                            adapter.notifyDataSetChanged();
                            // Reports the requested type and how many vouchers came back; type 1
                            // with 4 vouchers gives showCouponStatus("1", 4), and an empty array
                            // gives a count of 0.
                            mRootView.showCouponStatus(type, json.array.size());
                        } else {
                            // On an unsuccessful reply the list stays empty from the earlier
                            // clear; the view is given the adapter and then shown the server's
                            // msg.
                            mRootView.setAdapter(adapter);
                            mRootView.showMessage(json.msg);
                        }
                    }
                });
    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Creates the adapter over the shared vouchers list on the first call and returns that same
     * instance on later calls.
     */
    public MyVoucherAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyVoucherAdapter(R.layout.item_my_voucher, vouchers);
            adapter.openLoadAnimation(2);
        }
        return adapter;
    }
}
