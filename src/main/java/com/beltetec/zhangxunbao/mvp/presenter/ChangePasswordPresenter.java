/*
 * Sends a phone number, an auth code and a new password through the model's requestAuthCode call
 * and reports the outcome to the view. The request runs on an io thread, loading is shown at
 * subscription and hidden once the stream ends, and any error goes to the injected RxErrorHandler
 * through ErrorHandleSubscriber.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;
import com.beltetec.zhangxunbao.mvp.contract.AuthCodeContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ChangePasswordPresenter extends
        com.jess.arms.c.b<AuthCodeContract.Model, AuthCodeContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;

    public ChangePasswordPresenter(AuthCodeContract.Model model,
                                   AuthCodeContract.View2 rootView,
                                   RxErrorHandler errorHandler,
                                   Application application,
                                   ImageLoader imageLoader,
                                   com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * The later subscribeOn(mainThread) decides where subscription starts, so showLoading in
     * doOnSubscribe runs on the main thread; the earlier subscribeOn(io) then moves the model call
     * itself off that thread.
     */
    public void submit(String phoneNum, String authCode, String password) {
        mModel.requestAuthCode(phoneNum, authCode, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                    // keep the subscription so the presenter can dispose it
                    a(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson json) {
                        // The server message is shown on success and on failure alike; only
                        // success also calls onSuccess.
                        if (json.isSuccess()) {
                            mRootView.onSuccess();
                        }
                        mRootView.showMessage(json.msg);
                    }
                });
    }

    /**
     * Calls the base override first, then drops the injected references.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
