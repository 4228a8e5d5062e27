/*
 * Dagger factory that builds a MessagePresenter by taking one value from each of six providers,
 * passing them to the constructor and then running the members injector on the new object. The
 * constructor only stores the providers. Its null asserts take effect only when Java assertions
 * are enabled. get delegates to newInstance, so each call creates a new presenter and queries
 * every provider again; whether those providers hand back shared objects depends on their
 * bindings.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.MessageContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessagePresenterFactory implements Factory<MessagePresenter> {
    private final MembersInjector<MessagePresenter> membersInjector;
    private final Provider<MessageContract.View2> viewProvider;
    private final Provider<com.jess.arms.b.c> appManagerProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<MessageContract.Model> modelProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    public MessagePresenterFactory(MembersInjector<MessagePresenter> membersInjector, Provider<MessageContract.Model> modelProvider, Provider<MessageContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<com.jess.arms.b.c> appManagerProvider) {


        // With assertions disabled these checks do nothing, and a null provider would only fail
        // later, when get is called.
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
     * Static entry point that just wraps the constructor; its arguments come in the same order,
     * with model before view.
     */
    public static Factory<MessagePresenter> create(MembersInjector<MessagePresenter> membersInjector, Provider<MessageContract.Model> modelProvider, Provider<MessageContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<com.jess.arms.b.c> appManagerProvider) {        return new MessagePresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    @Override
    public MessagePresenter get() {
        return newInstance();
    }

    public MessagePresenter newInstance() {

        // Provider values are read in the constructor's order: model, view, error handler,
        // application, image loader, app manager. Dagger's injectMembers then runs member
        // injection on the new instance and returns that same object.
        return MembersInjectors.injectMembers(membersInjector, new MessagePresenter(modelProvider.get(),viewProvider.get(),errorHandlerProvider.get(),applicationProvider.get(),imageLoaderProvider.get(),appManagerProvider.get()));
    }

                }
