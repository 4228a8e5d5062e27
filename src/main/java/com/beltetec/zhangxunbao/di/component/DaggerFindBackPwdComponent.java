/*
 * Assembles the injection graph for FindBackPwdActivity from a FindBackPwdModule and an app
 * component of type a_2, and Builder.build requires both. In initialize, app-component providers
 * feed a cached DummyModel, the module derives the DummyContract Model and View2 from it, and
 * these plus further app-component providers feed ReportPresenterFactory. The activity's members
 * injector reads from presenterProvider only during inject, so objects are created lazily on the
 * first injection and reused through the DoubleCheck caches after that.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.ui.activity.FindBackPwdActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerFindBackPwdComponent implements FindBackPwdSubcomponent {
  /**
   * Cached through DoubleCheck, so one DummyModel serves every consumer in this component.
   */
  private Provider<com.beltetec.zhangxunbao.mvp.model.DummyModel>
      findBackPwdModel;

  /**
   * Supplies the DummyContract.Model produced by FindBackPwdModule from the cached
   * DummyModel.
   */
  private Provider<com.beltetec.zhangxunbao.mvp.contract.DummyContract.Model>
      findBackPwdView;

  /**
   * Produced from the module alone and cached like the model.
   */
  private Provider<com.beltetec.zhangxunbao.mvp.contract.DummyContract.View2> findBackPwdViewModule;

  /**
   * App-component providers like this one are uncached; each get() goes back to the app component.
   */
  private Provider<com.jess.arms.b.f> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appManagerProvider;

  /**
   * Cached, so every inject call on this component receives the same presenter instance.
   */
  private Provider<com.beltetec.zhangxunbao.mvp.presenter.ReportPresenter> presenterProvider;

  private MembersInjector<FindBackPwdActivity>
      findBackPwdActivityMembersInjector;

  /**
   * Only Builder.build calls this, after validating both inputs; the assert is checked only with
   * assertions enabled.
   */
  private DaggerFindBackPwdComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order must follow dependencies. Factories keep the provider references handed to
   * them at creation, so a provider assigned after its consumer would leave that consumer holding
   * null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // noOp skips member injection on the model; it is built from the three providers assigned just
    // above.
    this.findBackPwdModel =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.mvp.model.DummyModelFactory
                .create(
                    MembersInjectors.noOp(),
                    repositoryManagerProvider,
                    gsonProvider,
                    applicationProvider));

    // Wraps findBackPwdModel, so it has to come after it; the module is the instance set on the
    // builder.
    this.findBackPwdView =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.di.module.FindBackPwdModule_ProvideModelFactory
                .create(builder.findBackPwdModule, findBackPwdModel));

    this.findBackPwdViewModule =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.di.module.FindBackPwdModule_ProvideViewFactory
                .create(builder.findBackPwdModule));

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);

    // Needs both module providers and four app-component providers, which is why it is assigned
    // after all of them.
    this.presenterProvider =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.mvp.presenter.ReportPresenterFactory
                .create(
                    MembersInjectors.noOp(),
                    findBackPwdView,
                    findBackPwdViewModule,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    appManagerProvider));

    // Stores the presenter provider, not a presenter, so nothing is created until inject runs.
    this.findBackPwdActivityMembersInjector =
        com.beltetec.zhangxunbao.mvp.ui
            .activity.FindBackPwdActivity_MembersInjector
                .create(presenterProvider);
  }

  /**
   * The first call triggers creation of model, contract objects and presenter; later calls reuse
   * the cached presenter.
   */
  @Override
  public void inject(FindBackPwdActivity arg0) {
    findBackPwdActivityMembersInjector.injectMembers(arg0);
  }

  /**
   * Holds the two required inputs until build; setters can be called in any order and repeated to
   * replace a value.
   */
  public static final class Builder {
    private com.beltetec.zhangxunbao.di.module.FindBackPwdModule
        findBackPwdModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * The module check runs first, so when both inputs are missing the error names
     * FindBackPwdModule.
     */
    public com.beltetec
        .zhangxunbao.di.component.FindBackPwdSubcomponent build() {
      if (findBackPwdModule == null) {
        throw new IllegalStateException(
            com.beltetec
            .zhangxunbao.di.module.FindBackPwdModule.class.getCanonicalName()
            + " must be set");
      }

      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }

      return new DaggerFindBackPwdComponent(this);
    }

    public Builder findBackPwdModule(
        com.beltetec.zhangxunbao.di.module.FindBackPwdModule findBackPwdModule) {
      // A null argument throws NullPointerException here, before build is reached.
      this.findBackPwdModule = Preconditions.checkNotNull(findBackPwdModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider wraps one app-component call. get() delegates to provide(), which throws
   * NullPointerException with the shown message if the call returns null.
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
   * Forwards to appComponent.a(), which is used by both the model factory and the presenter
   * factory.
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

  /**
   * Forwards to appComponent.f() for the model factory.
   */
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
