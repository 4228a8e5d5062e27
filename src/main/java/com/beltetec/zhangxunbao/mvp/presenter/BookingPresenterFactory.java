/*
 * Dagger factory that builds a BookingPresenter on each get() call. It pulls the model, view,
 * error handler, application, image loader and the com.jess.arms.b.c value from their providers,
 * passes them to the constructor in that order, then runs membersInjector over the new instance.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.OrderCreateContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BookingPresenterFactory implements Factory<BookingPresenter> {
    /**
     * Applied after construction to fill any injected members of BookingPresenter.
     */
    private final MembersInjector<BookingPresenter> membersInjector;

    private final Provider<OrderCreateContract.Model> modelProvider;

    private final Provider<OrderCreateContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<com.jess.arms.b.c> appManagerProvider;

    public BookingPresenterFactory(
            MembersInjector<BookingPresenter> membersInjector,
            Provider<OrderCreateContract.Model> modelProvider,
            Provider<OrderCreateContract.View2> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.b.c> appManagerProvider) {
        // These checks only take effect when the JVM runs with assertions enabled; otherwise a
        // null provider is stored here and fails later in get().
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
     * Each call asks every provider again and builds a new presenter, so two calls never return
     * the same presenter instance.
     */
    @Override
    public BookingPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new BookingPresenter(
                        modelProvider.get(),
                        viewProvider.get(),
                        errorHandlerProvider.get(),
                        applicationProvider.get(),
                        imageLoaderProvider.get(),
                        appManagerProvider.get()));
    }

    /**
     * Static entry point that only forwards its arguments to the constructor, so the same non-null
     * requirements apply.
     */
    public static Factory<BookingPresenter> create(
            MembersInjector<BookingPresenter> membersInjector,
            Provider<OrderCreateContract.Model> modelProvider,
            Provider<OrderCreateContract.View2> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.b.c> appManagerProvider) {
        return new BookingPresenterFactory(
                membersInjector,
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider);
    }
}
