/*
 * Supplies NearbyPresenter instances, wired with the HomeContract model and view, for dependency
 * injection. Seven collaborators are kept from construction; every get() reads all six providers,
 * builds a new NearbyPresenter and runs the members injector on it before returning it. The static
 * create() forwards its arguments unchanged to the constructor.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.HomeContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommonPresenterFactory implements Factory<NearbyPresenter> {

    private final Provider<HomeContract.Model> modelProvider;
    private final Provider<HomeContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.b.c> appManagerProvider;
    private final MembersInjector<NearbyPresenter> membersInjector;

    /**
     * Arguments are checked with assert, which the JVM skips unless assertions are enabled, so a
     * null provider may only surface when get() dereferences it.
     */
    public CommonPresenterFactory(
            MembersInjector<NearbyPresenter> membersInjector,
            Provider<HomeContract.Model> modelProvider,
            Provider<HomeContract.View2> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.b.c> appManagerProvider) {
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
     * Member injection happens after construction, so the NearbyPresenter constructor cannot rely
     * on injected members. Each call yields a distinct instance, since nothing is cached here.
     */
    @Override
    public NearbyPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new NearbyPresenter(
                        modelProvider.get(),
                        viewProvider.get(),
                        errorHandlerProvider.get(),
                        applicationProvider.get(),
                        imageLoaderProvider.get(),
                        appManagerProvider.get()));
    }

    /**
     * Same argument order as the constructor, with membersInjector first.
     */
    public static Factory<NearbyPresenter> create(
            MembersInjector<NearbyPresenter> membersInjector,
            Provider<HomeContract.Model> modelProvider,
            Provider<HomeContract.View2> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.b.c> appManagerProvider) {
        return new CommonPresenterFactory(
                membersInjector,
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider);
    }
}
