/*
 * Dagger Factory that creates a fresh ServiceBrandPresenter each time get() is called.
 * Construction needs seven inputs: a MembersInjector and providers for the model, view, error
 * handler, application, image loader and app manager. get() asks each provider for a value, builds
 * the presenter, and then hands it to the injector for member injection before returning it. No
 * presenter is kept between calls.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.ServiceBrandContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ServiceBrandPresenterFactory implements Factory<ServiceBrandPresenter> {
    private final MembersInjector<ServiceBrandPresenter> membersInjector;

    private final Provider<ServiceBrandContract.Model> model;

    private final Provider<ServiceBrandContract.View2> view;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<com.jess.arms.b.c> appManagerProvider;

    /**
     * Stores each argument after a null check. The checks are asserts, so they only run with
     * assertions enabled. Without them, a null provider is kept and fails with a
     * NullPointerException inside get().
     */
    public ServiceBrandPresenterFactory(MembersInjector<ServiceBrandPresenter> membersInjector,
                              Provider<ServiceBrandContract.Model> model,
                              Provider<ServiceBrandContract.View2> view,
                              Provider<RxErrorHandler> errorHandlerProvider,
                              Provider<Application> applicationProvider,
                              Provider<ImageLoader> imageLoaderProvider,
                              Provider<com.jess.arms.b.c> appManagerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert model != null;
        this.model = model;
        assert view != null;
        this.view = view;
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
     * Same as calling the constructor. The seven arguments are passed through unchanged and in the
     * same order, so a caller that swaps two providers of the same type gets no compile error.
     */
    public static Factory<ServiceBrandPresenter> create(
            MembersInjector<ServiceBrandPresenter> membersInjector,
            Provider<ServiceBrandContract.Model> model,
            Provider<ServiceBrandContract.View2> view,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.b.c> appManagerProvider) {
        return new ServiceBrandPresenterFactory(
                membersInjector, model, view, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public ServiceBrandPresenter get() {
        // Every get() reads each provider again. Whether the same error handler or image loader
        // comes back each time depends on those providers, not on this factory. The argument order
        // here is application, then image loader, then app manager, as the constructor expects.
        return MembersInjectors.injectMembers(membersInjector,
                        new ServiceBrandPresenter(model.get(),
                                view.get(),errorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get()));
    }}
