/*
 * Backs a voucher-picking list. loadUserVouchers fetches a user's vouchers for a given state and
 * appends them to the shared vouchers list that getAdapter's ChooseVoucherAdapter displays. Half a
 * second later it marks the first new row whose cou_id equals selectedId. Row taps toggle a single
 * choice held in selectedPosition, and getSelectedVoucher reads that index back out of vouchers.
 * getAdapter must be called before a load succeeds, because the success path notifies adapter
 * directly.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.os.Handler;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.contract.UserVoucherContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.UserVoucher;
import com.beltetec.zhangxunbao.mvp.ui.adapter.ChooseVoucherAdapter;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * ================================================
 * 本 Presenter 将会把 {@link com.beltetec.zhangxunbao.mvp.contract.UserVoucherContract.Model} 和
 * {@link com.beltetec.zhangxunbao.mvp.contract.UserVoucherContract.View2}
 * 桥接
 * ================================================
 */
public class ChooseVoucherPresenter extends com.jess.arms.c.b<UserVoucherContract.Model, UserVoucherContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;  //用于请求图片加载框架
    private com.jess.arms.b.c appManager;
    /**
     * The adapter holds this same list instance, so items added here appear after a notify call.
     * Loads only ever append to it and never clear it.
     */
    private List<UserVoucher> vouchers = new ArrayList<>();
    private ChooseVoucherAdapter adapter;
    /**
     * Index into vouchers of the chosen row, or -1 for none. Both the click listener and the
     * delayed preselect in loadUserVouchers write it.
     */
    private int selectedPosition = -1;

    public ChooseVoucherPresenter(UserVoucherContract.Model model, UserVoucherContract.View2 view
            , RxErrorHandler errorHandler, Application application
            , ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;

    }

    // 订阅时显示加载并记录订阅
    void showLoading(Disposable disposable) {
        mRootView.a();
        // Passes the subscription to the base class's a(). It is reached from loadUserVouchers'
        // doOnSubscribe hook through ShowLoadingConsumer4.
        a(disposable);
    }

    /**
     * state goes to the model unchanged. selectedId is only ever the argument of cou_id.equals, so
     * a null selectedId simply matches nothing.
     */
    public void loadUserVouchers(String userId, String state, final String selectedId) {
        // The request runs on io and is retried up to 3 times, 2 seconds apart, with results
        // delivered on the main thread. The second subscribeOn makes the doOnSubscribe hook run on
        // the main thread.
        mModel.loadUserVouchers(userId, state).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(ShowLoadingConsumer4.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.<BaseJson<List<UserVoucher>>>bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<UserVoucher>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull final BaseJson<List<UserVoucher>> baseJson) {
                        if (baseJson.isSuccess()) {
                            // Start index of this page in vouchers, captured before addAll. For
                            // example, with 10 items already shown and 5 arriving, new item i sits
                            // at vouchers index 10 + i.
                            final int offset = vouchers.size();
                            vouchers.addAll(baseJson.array);
                            // getViewByPosition returns null for rows not yet bound to a view, so
                            // the preselect below runs later and null-checks the mark.
                            adapter.notifyDataSetChanged();
                            // Handler() uses the calling thread's looper, which is main here
                            // because of observeOn, so the Runnable runs on the main thread after
                            // 500 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // i indexes baseJson.array; offset + i is the index in vouchers.
                                    for (int i = 0; i < baseJson.array.size(); i++) {
                                        // The first match wins and the loop breaks, so at most one
                                        // row is preselected even if cou_id repeats.
                                        if (baseJson.array.get(i).cou_id.equals(selectedId)) {
                                            View mark = adapter.getViewByPosition(offset + i,R.id.iv_voucher_is_chooce);
                                            if (mark != null) {
                                                mark.setVisibility(View.VISIBLE);
                                            }
                                            // This is set even when the row view was null, so
                                            // getSelectedVoucher still returns the preselected
                                            // voucher.
                                            selectedPosition = offset + i;
                                            mRootView.b();
                                            break;
                                        }
                                    }
                                    // Also reached when no new item matches selectedId; in that
                                    // case selectedPosition keeps its previous value.
                                    mRootView.b();
                                }
                            },500);

                        } else if (baseJson.msg.equals("无数据")) {
                            // Only a failure whose msg is exactly "无数据" also gets the empty view.
                            // Every other failure takes the else branch and only shows the
                            // message.
                            mRootView.b();
                            mRootView.showEmptyView(adapter);
                            mRootView.a(baseJson.msg);
                        }else {
                            mRootView.b();
                            mRootView.a(baseJson.msg);
                        }
                    }
                });
    }

    /**
     * Calls the base b() first, then nulls the four injected collaborators. vouchers, adapter and
     * selectedPosition are left as they are.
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
     * Creates the adapter lazily, once, over the shared vouchers list. Later calls return the same
     * instance.
     */
    public ChooseVoucherAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ChooseVoucherAdapter(R.layout.item_usable_voucher, vouchers);
            adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Hides the mark on the previously chosen row first. Its view can be null when
                    // that row is not bound, hence the check.
                    if (selectedPosition != -1) {
                        View oldMark = adapter.getViewByPosition(selectedPosition, R.id.iv_voucher_is_chooce);
                        if (oldMark != null) {
                            oldMark.setVisibility(View.GONE);
                        }
                    }
                    // Tapping the chosen row again clears the choice, and tapping another row
                    // moves it. For example, with 2 selected, a tap on 2 sets -1, while a tap on 5
                    // sets 5 and shows row 5's mark.
                    if (selectedPosition == position) {
                        adapter.getViewByPosition(selectedPosition, R.id.iv_voucher_is_chooce).setVisibility(View.GONE);
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;
                        adapter.getViewByPosition(selectedPosition, R.id.iv_voucher_is_chooce).setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        return adapter;
    }
    public UserVoucher getSelectedVoucher(){
        // Returns null when nothing is chosen. Otherwise the stored index is read against vouchers
        // as it stands now.
        return selectedPosition!=-1?vouchers.get(selectedPosition):null;
    }
}
