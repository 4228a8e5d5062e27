/*
 * Keeps the Settings contract's model and view through its superclass, along with four references
 * received in its constructor; its b() override drops those four references.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.SettingsContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class EnterpriseNearbyPresenter extends com.jess.arms.c.b<SettingsContract.Model, SettingsContract.View> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;

    public EnterpriseNearbyPresenter(SettingsContract.Model model, SettingsContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * super.b() runs first. After that the error handler, Application, image loader and
     * com.jess.arms.b.c fields are null, and nothing in this class assigns them again.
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
