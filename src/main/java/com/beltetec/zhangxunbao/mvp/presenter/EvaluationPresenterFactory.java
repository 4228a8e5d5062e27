/*
 * Dagger factory that builds a new EvaluationPresenter on every get(). Each of the six providers
 * is asked for a value, the presenter is constructed from those values in constructor parameter
 * order, and membersInjector runs on the new instance before it is returned. The static create
 * method is a shorthand for the constructor with the same arguments.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.EvaluationDetailContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EvaluationPresenterFactory implements Factory<EvaluationPresenter> {
    private final MembersInjector<EvaluationPresenter> membersInjector;
    private final Provider<EvaluationDetailContract.Model> modelProvider;
    private final Provider<EvaluationDetailContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.b.c> appManagerProvider;

    /**
     * These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
     * silently and fails later, when get() dereferences it.
     */
    public EvaluationPresenterFactory(MembersInjector<EvaluationPresenter> membersInjector, Provider<EvaluationDetailContract.Model> modelProvider, Provider<EvaluationDetailContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<com.jess.arms.b.c> appManagerProvider) {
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
    public EvaluationPresenter get() {
        // No instance is cached here. Each call asks every provider again and returns the same
        // presenter that injectMembers received.
        return MembersInjectors.injectMembers(this.membersInjector, new EvaluationPresenter(this.modelProvider.get(), this.viewProvider.get(), this.errorHandlerProvider.get(), this.applicationProvider.get(), this.imageLoaderProvider.get(), this.appManagerProvider.get()));
    }

    public static Factory<EvaluationPresenter> create(MembersInjector<EvaluationPresenter> membersInjector, Provider<EvaluationDetailContract.Model> modelProvider, Provider<EvaluationDetailContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<com.jess.arms.b.c> appManagerProvider) {
        return new EvaluationPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
