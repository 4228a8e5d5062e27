/*
 * Assembles the password-reset screen's dependencies. ResetPwdComponentBuilder gathers a
 * ResetPwdModule and a com.jess.arms.a.a.a_2 app component and rejects a missing one. The private
 * constructor then calls initialize, which builds providers in dependency order: app-level
 * delegates, then a cached ResetPasswordModel, then the module's ResetPasswordContract.Model and
 * View2 bindings, then a cached ResetPasswordPresenter. The chain ends in the ResetPwdActivity
 * members injector. inject is the single entry point after construction; each activity passed to
 * it is filled from the same cached presenter.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.ResetPwdModule;
import com.beltetec.zhangxunbao.di.module.ResetPwdModuleModelFactory;
import com.beltetec.zhangxunbao.di.module.ResetPwdModuleViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.ResetPasswordContract;
import com.beltetec.zhangxunbao.mvp.model.ResetPasswordModel;
import com.beltetec.zhangxunbao.mvp.model.ResetPasswordModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.ResetPasswordPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.ResetPasswordPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.ResetPwdActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.ResetPwdActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerResetPwdComponent implements ResetPwdActivityComponent {
    /**
     * Cached provider of the ResetPasswordModel; the resetPwdView binding is built on top of it.
     */
    private Provider<ResetPasswordModel> resetPwdModel;

    /**
     * ResetPasswordContract.Model binding that the module produces from resetPwdModel; cached, so
     * one instance per component.
     */
    private Provider<ResetPasswordContract.Model> resetPwdView;

    /**
     * ResetPasswordContract.View2 binding from the module alone; also cached per component.
     */
    private Provider<ResetPasswordContract.View2> resetPwdContract;

    /**
     * The app-level providers in this group are uncached delegates: every get() calls the app
     * component and null-checks the answer.
     */
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<com.jess.arms.b.f> cacheProvider;

    private Provider<Application> applicationProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<com.google.gson.Gson> gsonProvider;

    private Provider<com.jess.arms.b.c> errorListenerProvider;

    /**
     * Cached ResetPasswordPresenter provider; its factory runs at most once per component.
     */
    private Provider<ResetPasswordPresenter> presenterProvider;

    /**
     * Set at the end of initialize; inject relies on it being non-null.
     */
    private MembersInjector<ResetPwdActivity> resetPwdActivityMembersInjector;

    private DaggerResetPwdComponent(ResetPwdComponentBuilder builder) {
        // Holds because build() is the only caller and passes itself; the check runs only when
        // assertions are enabled.
        assert builder != null;
        initialize(builder);
    }

    public static ResetPwdComponentBuilder builder() {
        return new ResetPwdComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ResetPwdComponentBuilder builder) {
        // These three come first since the model factory below captures them; unassigned fields
        // would still be null.
        this.cacheProvider = new ResetPwdCacheProvider(builder.appComponent);
        this.gsonProvider = new ResetPwdGsonProvider(builder.appComponent);
        this.applicationProvider = new ResetPwdApplicationProvider(builder.appComponent);
        // The no-op members injector means the model gets no field injection after creation;
        // DoubleCheck makes the first created model the one every later get() returns.
        this.resetPwdModel =
                DoubleCheck.provider(
                        ResetPasswordModelFactory.create(
                                MembersInjectors.noOp(), cacheProvider, gsonProvider, applicationProvider));
        // Depends on resetPwdModel being assigned on the line above.
        this.resetPwdView =
                DoubleCheck.provider(ResetPwdModuleModelFactory.create(builder.resetPwdModule, resetPwdModel));
        // Needs nothing but the module, so its position relative to the model does not matter.
        this.resetPwdContract =
                DoubleCheck.provider(ResetPwdModuleViewFactory.create(builder.resetPwdModule));
        this.rxErrorHandlerProvider = new ResetPwdRxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ResetPwdImageLoaderProvider(builder.appComponent);
        this.errorListenerProvider = new ResetPwdErrorListenerProvider(builder.appComponent);
        // Gathers the two contract bindings and four app-level providers into the presenter
        // factory, all of which must already be assigned.
        this.presenterProvider =
                DoubleCheck.provider(
                        ResetPasswordPresenterFactory.create(
                                MembersInjectors.noOp(),
                                resetPwdView,
                                resetPwdContract,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                errorListenerProvider));
        // Captures presenterProvider, so it has to come after it.
        this.resetPwdActivityMembersInjector = ResetPwdActivityMembersInjector.create(presenterProvider);
    }


    @Override
    public void inject(ResetPwdActivity activity) {
        resetPwdActivityMembersInjector.injectMembers(activity);
    }

    public static final class ResetPwdComponentBuilder {
        private ResetPwdModule resetPwdModule;

        private com.jess.arms.a.a.a_2 appComponent;

        private ResetPwdComponentBuilder() {
        }

        /**
         * Requires both inputs, checking the module first; e.g. a builder given only an app
         * component throws IllegalStateException naming ResetPwdModule. Each successful call
         * returns a fresh component, so cached instances are not shared between builds.
         */
        public ResetPwdActivityComponent build() {
            if (resetPwdModule == null) {
                throw new IllegalStateException(ResetPwdModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
            }
            return new DaggerResetPwdComponent(this);
        }

        /**
         * A null argument throws NullPointerException right away; a later call replaces the
         * earlier module.
         */
        public ResetPwdComponentBuilder resetPwdModule(ResetPwdModule resetPwdModule) {
            this.resetPwdModule = Preconditions.checkNotNull(resetPwdModule);
            return this;
        }

        /**
         * Same null rule for the app component; the last value set wins.
         */
        public ResetPwdComponentBuilder appComponent(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * On each get() returns appComponent.b(), or throws NullPointerException with the message
     * below when that is null.
     */
    private static class ResetPwdCacheProvider implements Provider<com.jess.arms.b.f> {
        private final com.jess.arms.a.a.a_2 appComponent;

        ResetPwdCacheProvider(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.b.f get() {
            return Preconditions.checkNotNull(
                    appComponent.b(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ResetPwdApplicationProvider implements Provider<Application> {
        private final com.jess.arms.a.a.a_2 appComponent;

        ResetPwdApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Returns appComponent.a(), used by both the model and presenter factories.
         */
        @Override
        public Application get() {
            return Preconditions.checkNotNull(
                    appComponent.a(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ResetPwdErrorListenerProvider implements Provider<com.jess.arms.b.c> {
        private final com.jess.arms.a.a.a_2 appComponent;

        ResetPwdErrorListenerProvider(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Returns appComponent.h(), the last argument of the presenter factory.
         */
        @Override
        public com.jess.arms.b.c get() {
            return Preconditions.checkNotNull(
                    appComponent.h(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ResetPwdGsonProvider implements Provider<com.google.gson.Gson> {
        private final com.jess.arms.a.a.a_2 appComponent;

        ResetPwdGsonProvider(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Returns appComponent.f() for the model factory.
         */
        @Override
        public com.google.gson.Gson get() {
            return Preconditions.checkNotNull(
                    appComponent.f(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ResetPwdImageLoaderProvider implements Provider<ImageLoader> {
        private final com.jess.arms.a.a.a_2 appComponent;

        ResetPwdImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Returns appComponent.e() for the presenter factory.
         */
        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(
                    appComponent.e(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ResetPwdRxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final com.jess.arms.a.a.a_2 appComponent;

        ResetPwdRxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Returns appComponent.c(), which the presenter factory takes as its first app-level
         * argument.
         */
        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                    appComponent.c(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
