/*
 * Dagger Factory that produces a new SubmitPresenter for every get() call. It holds a
 * MembersInjector and one provider per constructor argument: model, view, error handler,
 * application, image loader and app manager. get() pulls a value from each provider, calls the
 * constructor with them in that order, and passes the presenter through member injection before
 * returning it. Presenters are not shared, so each one has its own submitted flag.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.PasswordContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SubmitPresenterFactory implements Factory<SubmitPresenter> {
    private final MembersInjector<SubmitPresenter> membersInjector;

    private final Provider<PasswordContract.Model> model;

    private final Provider<PasswordContract.View2> view;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<com.jess.arms.b.c> appManagerProvider;

    /**
     * Null checks are assertions and only take effect when assertions are enabled. Otherwise a
     * null provider causes a NullPointerException on the first get().
     */
    public SubmitPresenterFactory(MembersInjector<SubmitPresenter> membersInjector,
                                  Provider<PasswordContract.Model> model,
                                  Provider<PasswordContract.View2> view,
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
     * Forwards its seven arguments unchanged to the constructor. The order must match, since
     * several parameters share the Provider type.
     */
    public static Factory<SubmitPresenter> create(
            MembersInjector<SubmitPresenter> membersInjector,
            Provider<PasswordContract.Model> model,
            Provider<PasswordContract.View2> view,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<com.jess.arms.b.c> appManagerProvider) {
        return new SubmitPresenterFactory(
                membersInjector, model, view, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public SubmitPresenter get() {
        // Every call reads each provider again and returns a new instance after injectMembers has
        // run on it.
        return MembersInjectors.injectMembers(membersInjector, new SubmitPresenter(model.get(), view.get(),errorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get()));
    }}
