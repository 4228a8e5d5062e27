/*
 * Dagger Factory that builds a new MessageUnreadPresenter on every get() call. It keeps one
 * Provider for each constructor argument plus a MembersInjector. get() pulls a fresh value from
 * every provider and passes them to the constructor in its parameter order. The injector then
 * fills any injectable members of the new presenter before it is returned. Nothing is cached here,
 * so two calls give two separate presenters.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.beltetec.zhangxunbao.mvp.contract.BlankContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessageUnreadPresenterFactory implements Factory<MessageUnreadPresenter> {
    /**
     * Run on each new presenter after construction, so members injected this way are set only once
     * the constructor has finished.
     */
    private final MembersInjector<MessageUnreadPresenter> membersInjector;

    private final Provider<BlankContract.Model> model;

    private final Provider<BlankContract.View2> view;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<com.jess.arms.b.c> appManagerProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Each null check is a Java assert, so it runs only when assertions are enabled. Otherwise a
     * null provider is stored as is and surfaces as a NullPointerException the first time get()
     * uses it.
     */
    public MessageUnreadPresenterFactory(MembersInjector<MessageUnreadPresenter> membersInjector,
                                         Provider<BlankContract.Model> model,
                                         Provider<BlankContract.View2> view,
                                         Provider<RxErrorHandler> errorHandlerProvider,
                                         Provider<com.jess.arms.b.c> appManagerProvider,
                                         Provider<Application> applicationProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert model != null;
        this.model = model;
        assert view != null;
        this.view = view;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
        assert appManagerProvider != null;
        this.appManagerProvider = appManagerProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static entry point that forwards every argument, in the same position, to the constructor.
     * Callers must keep this argument order.
     */
    public static Factory<MessageUnreadPresenter> create(
            MembersInjector<MessageUnreadPresenter> membersInjector,
            Provider<BlankContract.Model> model,
            Provider<BlankContract.View2> view,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<com.jess.arms.b.c> appManagerProvider,
            Provider<Application> applicationProvider) {
        return new MessageUnreadPresenterFactory(
                membersInjector, model, view, errorHandlerProvider, appManagerProvider, applicationProvider);
    }

    @Override
    public MessageUnreadPresenter get() {
        // The providers are read in the presenter's constructor order, with the error handler
        // before the app manager and the application. injectMembers runs the injector on the
        // instance and returns that same instance.
        return MembersInjectors.injectMembers(
                membersInjector,
                new MessageUnreadPresenter(model.get(), view.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get()));
    }
}
