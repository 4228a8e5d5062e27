/*
 * Produces JifenPresenter instances for dependency injection from six providers and a members
 * injector handed in at construction. Each get() call reads a fresh value from every provider,
 * constructs a new JifenPresenter with them, then lets the members injector fill its injectable
 * members before returning it. create() is a static alias for the constructor.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.PointsContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class JifenPresenterFactory implements Factory<JifenPresenter> {

    private final Provider<PointsContract.Model> modelProvider;
    private final Provider<PointsContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.b.c> appManagerProvider;
    private final MembersInjector<JifenPresenter> membersInjector;

    /**
     * The asserts guard against null only when the JVM runs with assertions enabled; without them
     * a null provider is stored as is and fails at the first get().
     */
    public JifenPresenterFactory(
            MembersInjector<JifenPresenter> membersInjector,
            Provider<PointsContract.Model> modelProvider,
            Provider<PointsContract.View2> viewProvider,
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
     * No instance is cached, so two get() calls give two presenters, each with its own jifenList
     * and adapter.
     */
    @Override
    public JifenPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new JifenPresenter(
                        modelProvider.get(),
                        viewProvider.get(),
                        errorHandlerProvider.get(),
                        applicationProvider.get(),
                        imageLoaderProvider.get(),
                        appManagerProvider.get()));
    }

    /**
     * Takes the same arguments in the same order as the constructor.
     */
    public static Factory<JifenPresenter> create(
            MembersInjector<JifenPresenter> membersInjector,
            Provider<PointsContract.Model> modelProvider,
            Provider<PointsContract.View2> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.b.c> appManagerProvider) {
        return new JifenPresenterFactory(
                membersInjector,
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider);
    }
}
