/*
 * Dagger factory that builds a new CityPresenter on every get(). Each of the six providers is
 * asked for a value, the presenter is constructed from those values in constructor parameter
 * order, and membersInjector then runs on the new instance before it is returned. The static
 * create method is a shorthand for the constructor with the same arguments.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.CityContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CityPresenterFactory implements Factory<CityPresenter> {
    private final MembersInjector<CityPresenter> membersInjector;
    private final Provider<CityContract.Model> modelProvider;
    private final Provider<CityContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.b.c> appManagerProvider;

    /**
     * These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
     * silently and fails later, inside get().
     */
    public CityPresenterFactory(MembersInjector<CityPresenter> membersInjector, Provider<CityContract.Model> modelProvider, Provider<CityContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<com.jess.arms.b.c> appManagerProvider) {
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

    @Override
    public CityPresenter get() {
        // Nothing is cached here, so each call builds a new CityPresenter, and its constructor
        // creates a new LocationClient and GeoCoder. injectMembers returns that same instance
        // after injecting it.
        return MembersInjectors.injectMembers(this.membersInjector, new CityPresenter(this.modelProvider.get(), this.viewProvider.get(), this.errorHandlerProvider.get(), this.applicationProvider.get(), this.imageLoaderProvider.get(), this.appManagerProvider.get()));
    }

    public static Factory<CityPresenter> create(MembersInjector<CityPresenter> membersInjector, Provider<CityContract.Model> modelProvider, Provider<CityContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<com.jess.arms.b.c> appManagerProvider) {
        return new CityPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
