/*
 * Loads the repair brands for a device brand into a list shown by a lazily built adapter, and
 * reports the brand the user taps. getAdapter and loadServiceBrands share the brands list: the
 * request appends to it and refreshes the adapter, so getAdapter must have been called before a
 * response arrives. A tap posts the chosen brand on the service_brand EventBus tag and closes the
 * screen. Loading is shown and hidden through the two small helper classes wired into the request.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.event.ServiceBrandHolder;
import com.beltetec.zhangxunbao.mvp.contract.ServiceBrandContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceBrand;
import com.beltetec.zhangxunbao.mvp.ui.adapter.ServiceBrandAdapter;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

/**
 * 维修品牌界面的业务逻辑由它来处理
 */
public class ServiceBrandPresenter extends BasePresenter<ServiceBrandContract.Model, ServiceBrandContract.View2> {

    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;

    public ServiceBrandPresenter(ServiceBrandContract.Model model
            , ServiceBrandContract.View2 view
            , RxErrorHandler errorHandler
            , Application application
            , ImageLoader imageLoader
            , com.jess.arms.b.c appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    private ServiceBrandAdapter adapter;
    /**
     * Owned here and handed to the adapter by reference, so appending and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<ServiceBrand> brands = new ArrayList<>();

    // Shows the loading state and keeps the subscription for disposal
    void startLoading(Disposable disposable) {
        mRootView.showLoading();
        addDispose(disposable);
    }

    /**
     * Called from ServiceBrandHideAction after the brand request ends.
     */
    void stopLoading() {
        mRootView.hideLoading();
    }

    /**
     * Appends results without clearing brands first, so each call adds to rows already shown.
     * Because retryWhen sits before doOnSubscribe in the chain, a retry re-subscribes only
     * upstream and loading is shown once. The second subscribeOn puts that showLoading call on the
     * main thread. A failure response shows the server's msg.
     */
    public void loadServiceBrands(String deviceBrandId) {
        Observable<BaseJson<List<ServiceBrand>>> observable = mModel.loadServiceBrands(deviceBrandId);
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(ServiceBrandLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(ServiceBrandHideAction.create(this))
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ServiceBrand>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ServiceBrand>> listBaseJson) {
                        if (listBaseJson.isSuccess()) {
                            brands.addAll(listBaseJson.array);
                            adapter.notifyDataSetChanged();
                        } else {
                            mRootView.showMessage(listBaseJson.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Built on the first call and reused after that. The click handler reads brands at the tapped
     * position, so rows map to list entries in the order loadServiceBrands appended them.
     */
    public ServiceBrandAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ServiceBrandAdapter(R.layout.item_service_brand, brands);
            adapter.openLoadAnimation(2);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    EventBus.getDefault().post(new ServiceBrandHolder(brands.get(position)), "service_brand");
                    mRootView.killMyself();
                }
            });
        }
        return adapter;
    }
}
