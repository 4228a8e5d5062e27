/*
 * Dagger factory that builds a new ChooseVoucherPresenter on every get() from a
 * UserVoucherContract model and view plus four shared dependencies. Each provider is asked for a
 * value, the presenter is constructed from those values in constructor parameter order, and
 * membersInjector runs on the result before it is returned. The static create method is a
 * shorthand for the constructor.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.UserVoucherContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ListPresenterFactory implements Factory<ChooseVoucherPresenter> {
    private final MembersInjector<ChooseVoucherPresenter> membersInjector;
    private final Provider<UserVoucherContract.Model> modelProvider;
    private final Provider<UserVoucherContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.b.c> appManagerProvider;

    /**
     * These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
     * silently and fails later, inside get().
     */
    public ListPresenterFactory(MembersInjector<ChooseVoucherPresenter> membersInjector, Provider<UserVoucherContract.Model> modelProvider, Provider<UserVoucherContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<com.jess.arms.b.c> appManagerProvider) {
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
    public ChooseVoucherPresenter get() {
        // No instance is cached here. Each call queries all six providers again and builds a
        // separate ChooseVoucherPresenter.
        return MembersInjectors.injectMembers(this.membersInjector, new ChooseVoucherPresenter(this.modelProvider.get(), this.viewProvider.get(), this.errorHandlerProvider.get(), this.applicationProvider.get(), this.imageLoaderProvider.get(), this.appManagerProvider.get()));
    }

    public static Factory<ChooseVoucherPresenter> create(MembersInjector<ChooseVoucherPresenter> membersInjector, Provider<UserVoucherContract.Model> modelProvider, Provider<UserVoucherContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<com.jess.arms.b.c> appManagerProvider) {
        return new ListPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
