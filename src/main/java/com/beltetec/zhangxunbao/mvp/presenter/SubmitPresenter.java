/*
 * Sends an account and policy through the PasswordContract model and records whether the server
 * accepted them. submit runs the request on the io scheduler, retries on failure, and handles the
 * response on the main thread. A success response sets a flag that isSubmitted reports. When b()
 * runs, it calls the superclass b() and then drops the error handler, app manager, image loader
 * and application.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.PasswordContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SubmitPresenter extends com.jess.arms.c.b<PasswordContract.Model, PasswordContract.View2> {

    private RxErrorHandler errorHandler;
    private com.jess.arms.b.c appManager;
    private Application application;
    private ImageLoader imageLoader;
    /**
     * Starts false and only ever changes to true. Neither a failed response nor b() resets it, so
     * once one submit has succeeded it stays true.
     */
    private boolean submitted = false;

    public SubmitPresenter(PasswordContract.Model model, PasswordContract.View2 view, RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * Returns at once; the outcome arrives asynchronously, so isSubmitted right after this call
     * still reports the previous state. Each call starts a separate request.
     */
    public void submit(String account, String policy) {
        mModel.submitPassword(account, policy)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(subscription -> {
                    SubmitPresenter.this.mRootView.a();
                    SubmitPresenter.this.a(subscription);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> SubmitPresenter.this.mRootView.b())
                .compose(LifecycleUtils.bindToLifecycle2(SubmitPresenter.this.mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(SubmitPresenter.this.errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    private void handleResponse(@NonNull BaseJson baseJson) {
                        // Only a success code sets the flag. A failure code is ignored here, with
                        // no message shown and no state changed.
                        if (baseJson.isSuccess()) {
                            SubmitPresenter.this.submitted = true;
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
     * Reads the flag set by the response handler on the main thread. It reflects only responses
     * that have already arrived.
     */
    public boolean isSubmitted() {
        return submitted;
    }
}
