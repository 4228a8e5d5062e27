/*
 * Searches nearby maintainers page by page and shows them through one of two list adapters built
 * over the same nearbyMaintainers list. A type of 2 selects the engineer adapter, and any other
 * type selects the enterprise adapter. The matching getter must have been called before
 * requestNearbyMaintainers, because that method notifies the adapter for the given type but never
 * creates it. Each request sends the current list size, while hasMore set to false empties the
 * list first. hideLoadingAndRefresh is invoked through NearbyHideLoadingAction when a search
 * stream ends.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.contract.MaintainerSearchContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerNearby;
import com.beltetec.zhangxunbao.mvp.ui.adapter.EngineerAdapter;
import com.beltetec.zhangxunbao.mvp.ui.adapter.EnterpriseNearbyAdapter;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class NearbyEngineerPresenter extends com.jess.arms.c.b<MaintainerSearchContract.Model, MaintainerSearchContract.View> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;

    private EngineerAdapter engineerAdapter;
    private EnterpriseNearbyAdapter enterpriseAdapter;
    /**
     * Given to both adapters at construction, and read by position in their click listeners to
     * find the tapped row's work_id.
     */
    private List<MaintainerNearby> nearbyMaintainers = new ArrayList<>();

    public NearbyEngineerPresenter(MaintainerSearchContract.Model model, MaintainerSearchContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * super.b() runs first, then the four injected references are cleared; the adapters and list
     * are kept.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.imageLoader = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Created once; later calls return the same adapter. Tapping a row reads work_id from
     * nearbyMaintainers at that position and opens /maintainer/details with is_visible_button set
     * to true.
     */
    public EngineerAdapter getEngineerAdapter() {
        if (engineerAdapter == null) {
            engineerAdapter = new EngineerAdapter(R.layout.item_engineer, nearbyMaintainers);
            engineerAdapter.openLoadAnimation(2);
            engineerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ARouter.getInstance().build("/maintainer/details")
                            .withString("work_id", nearbyMaintainers.get(position).work_id)
                            .withBoolean("is_visible_button", true).navigation();
                }
            });
        }
        return engineerAdapter;
    }

    /**
     * Built the same way as getEngineerAdapter but with the enterprise row layout; its click
     * handler opens the same route with the same extras.
     */
    public EnterpriseNearbyAdapter getEnterpriseAdapter() {
        if (enterpriseAdapter == null) {
            enterpriseAdapter = new EnterpriseNearbyAdapter(R.layout.item_maintenance_nearby, nearbyMaintainers);
            enterpriseAdapter.openLoadAnimation(2);
            enterpriseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ARouter.getInstance().build("/maintainer/details")
                            .withString("work_id", nearbyMaintainers.get(position).work_id)
                            .withBoolean("is_visible_button", true).navigation();
                }
            });
        }
        return enterpriseAdapter;
    }

    /**
     * hasMore set to false starts a new search: the list is emptied and the adapter for this type
     * is refreshed, so the size sent below is "0". With hasMore set to true and 20 rows loaded,
     * "20" is sent instead.
     */
    public void requestNearbyMaintainers(int type, String point, String keyword, String is_all_hospital, String tags,
                                         boolean hasMore, String type_id, String type_2_id) {
        if (!hasMore) {
            nearbyMaintainers.clear();
            if (type == 2) {
                engineerAdapter.notifyDataSetChanged();
            } else {
                enterpriseAdapter.notifyDataSetChanged();
            }
        }
        // setRefreshing(false) is called before the request only when StringUtils2.isBlank reports
        // the keyword blank. A non-blank keyword leaves that state unchanged.
        if (StringUtils2.isBlank(keyword)) {
            mRootView.setRefreshing(false);
        }
        // type and the list size are sent as strings. The io subscribeOn governs the network call
        // and the later mainThread one governs only subscription. NearbyHideLoadingAction runs
        // after the stream completes or fails.
        mModel.searchMaintainers(type + "", point, keyword, is_all_hospital, tags, nearbyMaintainers.size() + "", type_id, type_2_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//指定主线程
                .doAfterTerminate(NearbyHideLoadingAction.create(this))//在事件终止后执行一个动作
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))//绑定生命周期
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<MaintainerNearby>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<MaintainerNearby>> listBaseJson) {
                        // A successful page is only appended here; the view is notified below. An
                        // exact match of the literal message triggers extra handling: if nothing
                        // is loaded yet, the view receives the adapter for this type, with true
                        // for engineers and false otherwise. setRefreshing(true) and the message
                        // follow. Other unsuccessful responses skip straight to the notify step.
                        if (listBaseJson.isSuccess()) {
                            nearbyMaintainers.addAll(listBaseJson.array);
                        } else if (listBaseJson.msg.equals("无数据")) {
                            if (nearbyMaintainers.size() == 0) {
                                if (type == 2) {
                                    mRootView.showMaintainers(engineerAdapter, true);
                                } else {
                                    mRootView.showMaintainers(enterpriseAdapter, false);
                                }
                            }
                            mRootView.setRefreshing(true);
                            mRootView.showMessage(listBaseJson.msg);
                        }
                        // Runs for every response, so the adapter for this type is refreshed even
                        // when nothing was appended.
                        if (type == 2) {
                            engineerAdapter.notifyDataSetChanged();
                        } else {
                            enterpriseAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * hideLoading is called before finishRefresh, both on the presenter's view.
     */
    static void hideLoadingAndRefresh(NearbyEngineerPresenter presenter) throws Exception {
        presenter.mRootView.hideLoading();
        presenter.mRootView.finishRefresh();
    }
}
