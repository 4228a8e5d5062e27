/*
 * Wires EvaluationDetailsActivity to its presenter using Dagger providers built from two inputs:
 * an EvaluationDetailsModule and an app component of type a_2. Builder collects both inputs and
 * refuses to build if either is missing. initialize then chains the providers. App-component
 * objects feed EvaluationDetailModel, the module turns that model into the contract Model and
 * View2, and those plus further app-component objects feed EvaluationPresenter. Nothing is created
 * until inject runs the activity's members injector and asks presenterProvider for an instance;
 * the DoubleCheck-wrapped providers then return that same object for the life of this component.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.ui.activity.EvaluationDetailsActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerEvaluationDetailsComponent implements EvaluationDetailsSubcomponent {
  /**
   * Wrapped in DoubleCheck, so every consumer inside this component receives one shared
   * EvaluationDetailModel instance.
   */
  private Provider<com.beltetec.zhangxunbao.mvp.model.EvaluationDetailModel> evaluationDetailsModel;

  /**
   * Supplies the EvaluationDetailContract.Model that the module derives from the cached
   * EvaluationDetailModel.
   */
  private Provider<com.beltetec.zhangxunbao.mvp.contract.EvaluationDetailContract.Model>
      evaluationDetailsView;

  /**
   * Comes from the module alone, with no other dependency, and is cached the same way as the
   * model.
   */
  private Provider<com.beltetec.zhangxunbao.mvp.contract.EvaluationDetailContract.View2>
      evaluationDetailsViewModule;

  /**
   * This and the other plain app-component providers are not cached here, so each get() calls back
   * into the app component.
   */
  private Provider<com.jess.arms.b.f> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appManagerProvider;

  /**
   * Cached, so repeated inject calls on one component hand out the same presenter.
   */
  private Provider<com.beltetec.zhangxunbao.mvp.presenter.EvaluationPresenter> presenterProvider;

  private MembersInjector<EvaluationDetailsActivity>
      evaluationDetailsActivityMembersInjector;

  /**
   * Private, so instances come only through Builder.build, which has already checked both inputs;
   * the assert runs only when JVM assertions are enabled.
   */
  private DaggerEvaluationDetailsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns an empty Builder; both setters must be called before build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each factory captures the provider fields it is given at the
   * moment it is created. A provider must therefore be assigned before any factory that takes it,
   * or that factory would hold null and fail on its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The three app-component providers that the model factory needs are created first for that
    // reason.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // noOp means the model gets no member injection after construction, only its constructor
    // arguments.
    this.evaluationDetailsModel =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.mvp.model.EvaluationDetailModelFactory
                .create(
                    MembersInjectors.noOp(),
                    repositoryManagerProvider,
                    gsonProvider,
                    applicationProvider));

    // Takes evaluationDetailsModel and so must follow it; the module used is the instance passed
    // to the builder.
    this.evaluationDetailsView =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.di.module.EvaluationDetailsModule_ProvideModelFactory
                .create(builder.evaluationDetailsModule, evaluationDetailsModel));

    this.evaluationDetailsViewModule =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.di.module.EvaluationDetailsModule_ProvideViewFactory
                .create(builder.evaluationDetailsModule));

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);

    // Runs last among the providers because it consumes the two module providers and four
    // app-component providers created above.
    this.presenterProvider =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.mvp.presenter.EvaluationPresenterFactory
                .create(
                    MembersInjectors.noOp(),
                    evaluationDetailsView,
                    evaluationDetailsViewModule,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    appManagerProvider));

    this.evaluationDetailsActivityMembersInjector =
        com.beltetec.zhangxunbao.mvp.ui.activity.EvaluationDetailsActivity_MembersInjector
            .create(presenterProvider);
  }

  /**
   * Fills the activity's injected fields. The first call builds the whole model-to-presenter
   * chain, and later calls reuse the cached presenter.
   */
  @Override
  public void inject(EvaluationDetailsActivity arg0) {
    evaluationDetailsActivityMembersInjector.injectMembers(arg0);
  }

  /**
   * Setters may be called in any order, and calling one again replaces the earlier value.
   */
  public static final class Builder {
    private com.beltetec.zhangxunbao.di.module.EvaluationDetailsModule
        evaluationDetailsModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * The module is checked first, so when both inputs are missing the exception names
     * EvaluationDetailsModule.
     */
    public EvaluationDetailsSubcomponent build() {
      if (evaluationDetailsModule == null) {
        throw new IllegalStateException(
            com.beltetec.zhangxunbao.di.module.EvaluationDetailsModule.class.getCanonicalName()
                + " must be set");
      }

      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }

      return new DaggerEvaluationDetailsComponent(this);
    }

    public Builder evaluationDetailsModule(
        com.beltetec.zhangxunbao.di.module.EvaluationDetailsModule evaluationDetailsModule) {
      // checkNotNull throws NullPointerException immediately, so a null module fails here rather
      // than in build.
      this.evaluationDetailsModule = Preconditions.checkNotNull(evaluationDetailsModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider adapts one app-component method to the raw Provider type. get() delegates
   * to provide(), which throws NullPointerException with the shown message if the app component
   * returns null.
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
      return Preconditions.checkNotNull(appComponent.h(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to appComponent.b(); the model factory consumes it.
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
      return Preconditions.checkNotNull(appComponent.b(), "Cannot return null from a non-@Nullable component method");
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
      return Preconditions.checkNotNull(appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to appComponent.a(); both the model factory and the presenter factory consume it.
   */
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
      return Preconditions.checkNotNull(appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
      return Preconditions.checkNotNull(appComponent.c(), "Cannot return null from a non-@Nullable component method");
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
      return Preconditions.checkNotNull(appComponent.f(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
