/*
 * Builds the object graph for ServiceThingsActivity. The Builder collects a ServiceThingsModule
 * and an app-level component, initialize turns them into linked providers, and inject passes the
 * resulting presenter to the activity. Gson, Application, the error handler, the image loader and
 * the other app-wide values are asked of the app component on every get. The model, its
 * ServiceItemContract binding, the view and the presenter are each made once per component
 * instance and reused. Because the private constructor runs initialize, no provider is still unset
 * when inject is called.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.ServiceThingsModelBinding;
import com.beltetec.zhangxunbao.di.module.ServiceThingsModule;
import com.beltetec.zhangxunbao.di.module.ServiceThingsViewBinding;
import com.beltetec.zhangxunbao.mvp.contract.ServiceItemContract;
import com.beltetec.zhangxunbao.mvp.model.ServiceModel;
import com.beltetec.zhangxunbao.mvp.model.ServiceModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.ServiceThingPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.ServiceThingPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.ServiceThingsActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.ServiceThingsActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerServiceThingsComponent implements ServiceThingsActivityComponent {
    /**
     * Every provider field is assigned once in initialize and left unchanged afterwards, so the
     * wiring is fixed for the life of this component.
     */
    private Provider<com.jess.arms.b.f> repositoryManagerProvider;

    private Provider<com.google.gson.Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<ServiceModel> serviceThingsModelProvider;

    private Provider<ServiceItemContract.Model> serviceThingsModelContractProvider;

    private Provider<ServiceItemContract.View2> serviceThingsViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<com.jess.arms.b.c> appManagerProvider;

    private Provider<ServiceThingPresenter> presenterProvider;

    private MembersInjector<ServiceThingsActivity> serviceThingsActivityMembersInjector;

    /**
     * Only Builder.build calls this, after checking that both inputs are set; the assert takes
     * effect only when assertions are enabled.
     */
    private DaggerServiceThingsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory call captures the current value of the fields passed to it, so
     * placing a line before the providers it reads would hand null to that factory.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider =
                new Provider<com.jess.arms.b.f>() {
                    // Copies the app component into a final field when the provider is created, so
                    // later get calls do not touch the builder.
                    private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

                    @Override
                    public com.jess.arms.b.f get() {
                        // If the app component returns null, checkNotNull throws
                        // NullPointerException with this message, so nothing downstream receives
                        // null from this provider.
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

        // DoubleCheck stores the first object the factory returns, so there is one model per
        // component; the noOp injector leaves its members untouched.
        this.serviceThingsModelProvider =
                DoubleCheck.provider(
                        ServiceModelFactory.create(
                                MembersInjectors.<ServiceModel>noOp(),
                                repositoryManagerProvider,
                                gsonProvider,
                                applicationProvider));

        // Also cached, so repeated gets return one contract object wrapping the single cached
        // model.
        this.serviceThingsModelContractProvider =
                DoubleCheck.provider(
                        ServiceThingsModelBinding.createServiceThingsModelContract(
                                builder.serviceThingsModule, serviceThingsModelProvider));

        // The view is derived only from the module handed to the builder and kept after the first
        // request.
        this.serviceThingsViewProvider =
                DoubleCheck.provider(
                        ServiceThingsViewBinding.createServiceThingsContractView(builder.serviceThingsModule));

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

        // The presenter is made on the first get and cached, so repeated injection through this
        // component yields the same presenter each time.
        this.presenterProvider =
                DoubleCheck.provider(
                        ServiceThingPresenterFactory.create(
                                MembersInjectors.<ServiceThingPresenter>noOp(),
                                serviceThingsModelContractProvider,
                                serviceThingsViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));

        // Takes only presenterProvider, so the presenter is the sole dependency this injector can
        // put into the activity.
        this.serviceThingsActivityMembersInjector =
                ServiceThingsActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(ServiceThingsActivity serviceThingsActivity) {
        // Hands the activity to the members injector created in initialize, which holds only the
        // cached presenter provider.
        serviceThingsActivityMembersInjector.injectMembers(serviceThingsActivity);
    }

    public static final class Builder {
        private ServiceThingsModule serviceThingsModule;

        private com.jess.arms.a.a.a_2 appComponent;

        private Builder() {
        }

        /**
         * Rejects null immediately with NullPointerException rather than waiting for build.
         */
        public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setServiceThingsModule(ServiceThingsModule serviceThingsModule) {
            this.serviceThingsModule = Preconditions.checkNotNull(serviceThingsModule);
            return this;
        }

        /**
         * The module is checked first, so if both are unset the exception names the module; the
         * message is the canonical class name plus " must be set".
         */
        public ServiceThingsActivityComponent build() {
            if (serviceThingsModule == null) {
                throw new IllegalStateException(ServiceThingsModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
            }
            return new DaggerServiceThingsComponent(this);
        }
    }
}
