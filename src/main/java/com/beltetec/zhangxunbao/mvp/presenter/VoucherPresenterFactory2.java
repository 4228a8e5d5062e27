/*
 * Dagger factory for VoucherPresenter2 that reads one value from each of six providers, builds the
 * presenter with them and then applies the members injector before returning it. The constructor
 * only keeps the providers. Its null asserts run only when Java assertions are enabled. get goes
 * through newInstance, so each call builds a separate presenter and queries every provider again;
 * how those providers bind their values decides whether the collaborators are shared.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.CouponContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VoucherPresenterFactory2 implements Factory<VoucherPresenter2> {
    private final MembersInjector<VoucherPresenter2> membersInjector;
    private final Provider<CouponContract.View2> viewProvider;
    private final Provider<com.jess.arms.b.c> appManagerProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<CouponContract.Model> modelProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    public VoucherPresenterFactory2(MembersInjector<VoucherPresenter2> membersInjector, Provider<CouponContract.Model> modelProvider, Provider<CouponContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<com.jess.arms.b.c> appManagerProvider) {

        // These asserts do nothing unless assertions are enabled; a null provider would otherwise
        // surface only when get runs.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert appManagerProvider != null;
        this.appManagerProvider = appManagerProvider;
    }
    /**
     * Static entry point that only forwards to the constructor with the arguments in the same
     * order.
     */
    public static Factory<VoucherPresenter2> create(MembersInjector<VoucherPresenter2> membersInjector, Provider<CouponContract.Model> modelProvider, Provider<CouponContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<com.jess.arms.b.c> appManagerProvider) {        return new VoucherPresenterFactory2(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public VoucherPresenter2 get() {
        return newInstance();
    }

    public VoucherPresenter2 newInstance() {

        // Providers are read in constructor order: model, view, error handler, application, image
        // loader, app manager. Dagger's injectMembers then applies member injection to the new
        // presenter and returns that same instance.
        return MembersInjectors.injectMembers(membersInjector, new VoucherPresenter2(modelProvider.get(),viewProvider.get(),errorHandlerProvider.get(),applicationProvider.get(),imageLoaderProvider.get(),appManagerProvider.get()));
    }

                }
