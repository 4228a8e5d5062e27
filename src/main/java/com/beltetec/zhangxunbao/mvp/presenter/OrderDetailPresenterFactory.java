/*
 * Builds OrderDetailPresenter instances for Dagger. Each dependency comes from its own Provider,
 * and the result is handed to a MembersInjector before it is returned. No instance is cached, so
 * each get() yields a new presenter with freshly provided arguments.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.OrderDetailContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderDetailPresenterFactory implements Factory<OrderDetailPresenter> {
    private final MembersInjector<OrderDetailPresenter> membersInjector;
    private final Provider<OrderDetailContract.Model> modelProvider;
    private final Provider<OrderDetailContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.b.c> appManagerProvider;

    /**
     * The null checks are Java assert statements, so they only run when assertions are enabled;
     * otherwise a null provider shows up later as a NullPointerException in newInstance.
     */
    public OrderDetailPresenterFactory(MembersInjector<OrderDetailPresenter> membersInjector, Provider<OrderDetailContract.Model> modelProvider, Provider<OrderDetailContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<com.jess.arms.b.c> appManagerProvider) {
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
     * Static entry point that only forwards its seven arguments to the constructor, in the same
     * order.
     */
    public static Factory<OrderDetailPresenter> create(MembersInjector<OrderDetailPresenter> membersInjector, Provider<OrderDetailContract.Model> modelProvider, Provider<OrderDetailContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<com.jess.arms.b.c> appManagerProvider) {
        return new OrderDetailPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public OrderDetailPresenter get() {
        return newInstance();
    }

    /**
     * The providers are called left to right, in constructor-argument order, once per call.
     * injectMembers then runs the members injector on the constructed presenter and returns that
     * presenter. Two calls therefore produce two separate presenters.
     */
    public OrderDetailPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new OrderDetailPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get()));
    }
}
