/*
 * Presenter over DummyContract's Model and View2. As shown, it only stores the injected error
 * handler, application, image loader and app manager, and releases them in onDestroy after the
 * base cleanup. It makes no model calls and sends nothing to its view.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.DummyContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ReportPresenter extends BasePresenter<DummyContract.Model,DummyContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;

    public ReportPresenter(DummyContract.Model model, DummyContract.View2 rootView
            , RxErrorHandler errorHandler, Application application, ImageLoader imageLoader
            , com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * 注销
     */
    @Override
    public void onDestroy() {
        // After this, all four fields are null. Any method added here must not use them once
        // onDestroy has run.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}
