/*
 * Assembles the dependencies of ThingDetailsActivity and injects a SubmitPresenter into it. The
 * Builder takes a ThingDetailsModule and an a_2 app component, and build() checks both before
 * initialize wires the providers. The adapters over a_2 methods feed a ThingDetailsModel that is
 * cached per component. Two module-produced PasswordContract bindings and the ImageLoader and
 * error handlers then feed the cached presenter. Nothing is constructed until injection first asks
 * presenterProvider for a value, and that request creates the model and bindings lazily, in
 * dependency order.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.ThingDetailsModule;
import com.beltetec.zhangxunbao.di.module.ThingDetailsViewModule;
import com.beltetec.zhangxunbao.di.module.ThingDetailsModelModule;
import com.beltetec.zhangxunbao.mvp.contract.PasswordContract;
import com.beltetec.zhangxunbao.mvp.model.ThingDetailsModel;
import com.beltetec.zhangxunbao.mvp.model.ThingDetailsModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.SubmitPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.SubmitPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.ThingDetailsActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.ThingDetailsActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerThingDetailsComponent implements ThingDetailsActivityComponent {
  private Provider<com.jess.arms.b.f> appManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck makes this yield one ThingDetailsModel per component: the first get() creates it
   * and later calls reuse it.
   */
  private Provider<ThingDetailsModel> modelProvider;

  /**
   * Built by ThingDetailsViewModule.provideModel on top of modelProvider and cached, so the
   * PasswordContract.Model shares the single model instance.
   */
  private Provider<PasswordContract.Model> viewProvider;

  /**
   * Produced from builder.module alone, with no other provider as input, and cached like the other
   * module bindings.
   */
  private Provider<PasswordContract.View2> contractModelProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  /**
   * Uncached like the other app-component adapters, so each get() calls appComponent.e() afresh.
   */
  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> errorHandlerProvider;

  private Provider<SubmitPresenter> presenterProvider;

  private MembersInjector<ThingDetailsActivity> membersInjector;

  /**
   * Only Builder.build() calls this, after both fields were verified non-null; the assert is
   * active only when JVM assertions are enabled.
   */
  private DaggerThingDetailsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order is significant because the factories capture the provider fields as they stand at that
   * moment. For example, building presenterProvider before imageLoaderProvider is assigned would
   * hand the factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(
            ThingDetailsModelFactory.create(
                MembersInjectors.noOp(),
                appManagerProvider,
                gsonProvider,
                applicationProvider));
    this.viewProvider =
        DoubleCheck.provider(
            ThingDetailsViewModule.provideModel(builder.module, modelProvider));
    this.contractModelProvider =
        DoubleCheck.provider(ThingDetailsModelModule.provideView(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    // Parameters must match SubmitPresenterFactory.create in order: view, contract model,
    // RxErrorHandler, Application, ImageLoader, then error handler. Unlike the splash wiring,
    // ImageLoader is included and Application precedes the error handler.
    this.presenterProvider =
        DoubleCheck.provider(
            SubmitPresenterFactory.create(
                MembersInjectors.noOp(),
                viewProvider,
                contractModelProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                errorHandlerProvider));
    // Needs presenterProvider, so it is assigned after everything else.
    this.membersInjector = ThingDetailsActivityMembersInjector.create(presenterProvider);
  }

  /**
   * Every call through this component gives the activity the presenter cached in
   * presenterProvider. A component from a separate build() creates its own presenter on first use.
   */
  @Override
  public void inject(ThingDetailsActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ThingDetailsModule module;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * A null argument fails here with NullPointerException, before build(); repeating the call
     * overwrites the stored value.
     */
    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(ThingDetailsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException for a missing module first, then for a missing appComponent.
     * Each successful call yields an independent component with fresh caches.
     */
    public ThingDetailsActivityComponent build() {
      if (module == null) {
        throw new IllegalStateException(ThingDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerThingDetailsComponent(this);
    }
  }

  private static class AppManagerProvider implements Provider<com.jess.arms.b.f> {
    private final com.jess.arms.a.a.a_2 appComponent;

    AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Delegates to appComponent.b() on each get(). If that returns null, a NullPointerException
     * carrying this message is thrown when the value is first needed, not at build().
     */
    @Override
    public com.jess.arms.b.f get() {
      return Preconditions.checkNotNull(
          appComponent.b(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final com.jess.arms.a.a.a_2 appComponent;

    GsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the Gson from appComponent.f(); it is used only by the model factory here.
     */
    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.f(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns appComponent.a(), which both the model factory and the presenter factory use.
     */
    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.a(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.a.a.a_2 appComponent;

    RxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns appComponent.c() for the presenter, calling it again on every get().
     */
    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.c(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the ImageLoader from appComponent.e(); if that value is null, the failure surfaces
     * when the presenter is first created.
     */
    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.e(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<com.jess.arms.b.c> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns appComponent.h(), the final argument passed to the presenter factory.
     */
    @Override
    public com.jess.arms.b.c get() {
      return Preconditions.checkNotNull(
          appComponent.h(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
