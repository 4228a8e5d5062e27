/*
 * Runs the voucher request for its view: getVoucher sends the model's logout() call on an I/O
 * thread, retries it, delivers the reply on the main thread and, on success, shows a
 * GetVoucherDialog. The collaborators arrive through the constructor and are cleared in b(), so
 * getVoucher must only be called before b() runs.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;
import com.beltetec.zhangxunbao.mvp.contract.LogoutContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.ui.widget.GetVoucherDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class VoucherPresenter extends BasePresenter<LogoutContract.Model, LogoutContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    /**
     * Only the result of its a() is used here, as the argument handed to the dialog's show().
     */
    private com.jess.arms.b.c appManager;


    /**
     * 构造函数
     *
     * @param model
     * @param view
     * @param errorHandler
     * @param application
     * @param imageLoader
     * @param appManager
     */
    public VoucherPresenter(LogoutContract.Model model, LogoutContract.View2 view, RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void b() {
        // Base cleanup runs first; the fields are then set to null so this presenter keeps no
        // references after b().
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void getVoucher() {
        mModel.logout()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.<BaseJson>bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson response) {
                        // A reply that is not a success is dropped with no message, and errors go
                        // only to errorHandler through ErrorHandleSubscriber.
                        if (response.isSuccess()) {
                            new GetVoucherDialog().show(appManager.a());
                        }
                    }
                });
    }
}
