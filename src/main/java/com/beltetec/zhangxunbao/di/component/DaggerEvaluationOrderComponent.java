/*
 * Builds the Dagger graph that injects EvaluationOrderActivity. It takes an OrderEvaluationModule
 * and an app component of type a_2, and Builder.build rejects either one if missing. initialize
 * creates app-component providers, uses them to build a cached EvaluationModel, and lets the
 * module turn that model into the contract Model and View2. Those providers then feed
 * EvaluatePresenterFactory. The activity's members injector pulls from presenterProvider only when
 * inject is called, so no model or presenter exists before the first injection, and the cached
 * ones are reused afterwards.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.ui.activity.EvaluationOrderActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerEvaluationOrderComponent implements EvaluationOrderSubcomponent {
  /**
   * DoubleCheck keeps the first EvaluationModel it creates and returns it on every later get().
   */
  private Provider<com.beltetec.zhangxunbao.mvp.model.EvaluationModel> evaluationOrderModel;

  /**
   * Supplies the EvaluationContract.Model that OrderEvaluationModule builds from the cached
   * EvaluationModel.
   */
  private Provider<com.beltetec.zhangxunbao.mvp.contract.EvaluationContract.Model>
      evaluationOrderView;

  /**
   * Built only from the module instance, and cached once created.
   */
  private Provider<com.beltetec.zhangxunbao.mvp.contract.EvaluationContract.View2>
      evaluationOrderViewModule;

  /**
   * Not wrapped in DoubleCheck; every get() asks the app component again.
   */
  private Provider<com.jess.arms.b.f> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appManagerProvider;

  /**
   * Cached per component, so two activities injected by the same component would share one
   * presenter.
   */
  private Provider<com.beltetec.zhangxunbao.mvp.presenter.EvaluatePresenter> presenterProvider;

  private MembersInjector<EvaluationOrderActivity>
      evaluationOrderActivityMembersInjector;

  /**
   * Reached only from Builder.build after both inputs were checked; the assert fires only with
   * assertions enabled.
   */
  private DaggerEvaluationOrderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order follows the dependency order. A factory stores the provider references it
   * receives, so any provider passed to a factory must already be assigned, or that factory keeps
   * a null reference.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // The model gets a no-op members injector, so only its constructor arguments are supplied.
    this.evaluationOrderModel =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.mvp.model.EvaluationModelFactory.create(
                MembersInjectors.noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // Must follow evaluationOrderModel because it wraps that provider;
    // builder.evaluationOrderModule supplies the module instance.
    this.evaluationOrderView =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.di.module.OrderEvaluationModule_ProvideModelFactory
                .create(builder.evaluationOrderModule, evaluationOrderModel));

    this.evaluationOrderViewModule =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.di.module.OrderEvaluationModule_ProvideViewFactory.create(
                builder.evaluationOrderModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    // Combines the module's Model and View2 with four app-component providers; it has to come
    // after all of them.
    this.presenterProvider =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.mvp.presenter.EvaluatePresenterFactory.create(
                MembersInjectors.noOp(),
                evaluationOrderView,
                evaluationOrderViewModule,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // Holds presenterProvider rather than a presenter, so creation stays deferred until injection.
    this.evaluationOrderActivityMembersInjector =
        com.beltetec.zhangxunbao.mvp.ui.activity.EvaluationOrderActivity_MembersInjector.create(
            presenterProvider);
  }

  /**
   * Sets the activity's injected members from the cached presenter, creating the presenter on the
   * first call.
   */
  @Override
  public void inject(EvaluationOrderActivity arg0) {
    evaluationOrderActivityMembersInjector.injectMembers(arg0);
  }

  /**
   * Either setter can run first; a second call overwrites the stored value.
   */
  public static final class Builder {
    private com.beltetec.zhangxunbao.di.module.OrderEvaluationModule evaluationOrderModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * Checks the module before the app component, so the module's name is reported when both are
     * absent.
     */
    public com.beltetec.zhangxunbao.di.component.EvaluationOrderSubcomponent build() {
      if (evaluationOrderModule == null) {
        throw new IllegalStateException(
            com.beltetec.zhangxunbao.di.module.OrderEvaluationModule.class.getCanonicalName()
                + " must be set");
      }

      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }

      return new DaggerEvaluationOrderComponent(this);
    }

    public Builder evaluationOrderModule(
        com.beltetec.zhangxunbao.di.module.OrderEvaluationModule evaluationOrderModule) {
      // Fails fast with NullPointerException on null instead of deferring the error to build.
      this.evaluationOrderModule = Preconditions.checkNotNull(evaluationOrderModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The nested providers each call one app-component method. get() returns provide(), which throws
   * NullPointerException with the shown message if that method returns null.
   */
  private static class AppManagerProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return provide();
    }

    public com.jess.arms.b.c provide() {
      return Preconditions
          .checkNotNull(appComponent.h(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies appComponent.b() to the model factory.
   */
  private static class RepositoryManagerProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    RepositoryManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return provide();
    }

    public com.jess.arms.b.f provide() {
      return Preconditions
          .checkNotNull(appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return provide();
    }

    public ImageLoader provide() {
      return Preconditions
          .checkNotNull(appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    ApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return provide();
    }

    public Application provide() {
      return Preconditions
          .checkNotNull(appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies appComponent.c() to the presenter factory only.
   */
  private static class RxErrorHandlerProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    RxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return provide();
    }

    public RxErrorHandler provide() {
      return Preconditions
          .checkNotNull(appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    GsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return provide();
    }

    public Gson provide() {
      return Preconditions
          .checkNotNull(appComponent.f(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
