/*
 * Builds the object graph for ServiceBrandActivity. The Builder collects a ServiceBrandModule and
 * an app-level component, initialize wires providers from both, and inject passes the presenter to
 * the activity. Gson, Application, the error handler, the image loader and the other app-wide
 * values are asked of the app component on every get. The model, its contract binding, the view
 * and the presenter are each built once per component instance and then reused. The private
 * constructor runs initialize, so every provider is wired before inject can be called.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.ServiceBrandModelBinding;
import com.beltetec.zhangxunbao.di.module.ServiceBrandModule;
import com.beltetec.zhangxunbao.di.module.ServiceBrandViewBinding;
import com.beltetec.zhangxunbao.mvp.contract.ServiceBrandContract;
import com.beltetec.zhangxunbao.mvp.model.BrandModel;
import com.beltetec.zhangxunbao.mvp.model.BrandModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.ServiceBrandPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.ServiceBrandPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.ServiceBrandActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.ServiceBrandActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerServiceBrandComponent implements ServiceBrandActivityComponent {
    /**
     * Each provider field is set once in initialize and never reassigned, so the graph stays fixed
     * for the life of this component.
     */
    private Provider<com.jess.arms.b.f> repositoryManagerProvider;

    private Provider<com.google.gson.Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<BrandModel> serviceBrandModelProvider;

    private Provider<ServiceBrandContract.Model> serviceBrandModelContractProvider;

    private Provider<ServiceBrandContract.View2> serviceBrandViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<com.jess.arms.b.c> appManagerProvider;

    private Provider<ServiceBrandPresenter> presenterProvider;

    private MembersInjector<ServiceBrandActivity> serviceBrandActivityMembersInjector;

    /**
     * Reached only through Builder.build, which has already checked both inputs; the assert runs
     * only when assertions are enabled.
     */
    private DaggerServiceBrandComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields are assigned in dependency order, because each factory call receives the current
     * value of the fields it reads; moving a line above the providers it uses would pass null into
     * that factory.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider =
                new Provider<com.jess.arms.b.f>() {
                    // The app component is copied into a final field when the provider is made, so
                    // later get calls never read the builder.
                    private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

                    @Override
                    public com.jess.arms.b.f get() {
                        // checkNotNull throws NullPointerException with this message if the app
                        // component returns null, so consumers of this provider never get null.
                        return Preconditions.checkNotNull(
                                appComponent.b(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.gsonProvider =
                new Provider<com.google.gson.Gson>() {
                    private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

                    @Override
                    public com.google.gson.Gson get() {
                        return Preconditions.checkNotNull(
                                appComponent.f(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.applicationProvider =
                new Provider<Application>() {
                    private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

                    @Override
                    public Application get() {
                        return Preconditions.checkNotNull(
                                appComponent.a(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // DoubleCheck keeps the first object the factory returns, so the model is a single
        // instance per component; noOp means no members are injected into it.
        this.serviceBrandModelProvider =
                DoubleCheck.provider(
                        BrandModelFactory.create(
                                MembersInjectors.<BrandModel>noOp(),
                                repositoryManagerProvider,
                                gsonProvider,
                                applicationProvider));

        // Cached the same way, so every get returns one contract object built around the one
        // cached model.
        this.serviceBrandModelContractProvider =
                DoubleCheck.provider(
                        ServiceBrandModelBinding.createServiceBrandModelContract(
                                builder.serviceBrandModule, serviceBrandModelProvider));

        // The view depends only on the module given to the builder and is cached after the first
        // request.
        this.serviceBrandViewProvider =
                DoubleCheck.provider(
                        ServiceBrandViewBinding.createServiceBrandContractView(builder.serviceBrandModule));

        this.rxErrorHandlerProvider =
                new Provider<RxErrorHandler>() {
                    private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

                    @Override
                    public RxErrorHandler get() {
                        return Preconditions.checkNotNull(
                                appComponent.c(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.imageLoaderProvider =
                new Provider<ImageLoader>() {
                    private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

                    @Override
                    public ImageLoader get() {
                        return Preconditions.checkNotNull(
                                appComponent.e(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.appManagerProvider =
                new Provider<com.jess.arms.b.c>() {
                    private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

                    @Override
                    public com.jess.arms.b.c get() {
                        return Preconditions.checkNotNull(
                                appComponent.h(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The presenter is built on the first get and cached, so injecting through this component
        // more than once yields the same presenter each time.
        this.presenterProvider =
                DoubleCheck.provider(
                        ServiceBrandPresenterFactory.create(
                                MembersInjectors.<ServiceBrandPresenter>noOp(),
                                serviceBrandModelContractProvider,
                                serviceBrandViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));

        // Built from presenterProvider alone, so the presenter is the only dependency this
        // injector can supply to the activity.
        this.serviceBrandActivityMembersInjector =
                ServiceBrandActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(ServiceBrandActivity serviceBrandActivity) {
        // Delegates to the members injector made in initialize, which holds only the cached
        // presenter provider.
        serviceBrandActivityMembersInjector.injectMembers(serviceBrandActivity);
    }

    public static final class Builder {
        private ServiceBrandModule serviceBrandModule;

        private com.jess.arms.a.a.a_2 appComponent;

        private Builder() {
        }

        /**
         * Null is rejected here at once with NullPointerException instead of surfacing later in
         * build.
         */
        public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setServiceBrandModule(ServiceBrandModule serviceBrandModule) {
            this.serviceBrandModule = Preconditions.checkNotNull(serviceBrandModule);
            return this;
        }

        /**
         * The module is checked before the app component, so when both are missing the exception
         * names the module; the message is the canonical class name followed by " must be set".
         */
        public ServiceBrandActivityComponent build() {
            if (serviceBrandModule == null) {
                throw new IllegalStateException(ServiceBrandModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
            }
            return new DaggerServiceBrandComponent(this);
        }
    }
}
