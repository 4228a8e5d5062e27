/*
 * Assembles the dependencies of UserDetailsActivity and injects a UserProfilePresenter into it.
 * The Builder gathers a UserDetailsModule and an a_2 app component, and build() rejects either one
 * missing. initialize then creates uncached adapters over a_2 methods and a UserDetailsModel
 * cached per component. It also creates two cached UserProfileContract bindings from the module
 * and finally the cached presenter. No object is made until injection asks presenterProvider for a
 * value, and that request pulls the chain lazily. Each component keeps its own single model and
 * presenter.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.UserDetailsModule;
import com.beltetec.zhangxunbao.di.module.UserDetailsViewModule;
import com.beltetec.zhangxunbao.di.module.UserDetailsModelModule;
import com.beltetec.zhangxunbao.mvp.contract.UserProfileContract;
import com.beltetec.zhangxunbao.mvp.model.UserDetailsModel;
import com.beltetec.zhangxunbao.mvp.model.UserDetailsModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.UserProfilePresenter;
import com.beltetec.zhangxunbao.mvp.presenter.UserProfilePresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.UserDetailsActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.UserDetailsActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerUserDetailsComponent implements UserDetailsActivityComponent {
  private Provider<com.jess.arms.b.f> appManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck caches the UserDetailsModel on the first get(), so all consumers in this component
   * receive the same instance.
   */
  private Provider<UserDetailsModel> modelProvider;

  /**
   * Made by UserDetailsViewModule.provideModel from modelProvider and then cached, so the
   * UserProfileContract.Model wraps the one shared model.
   */
  private Provider<UserProfileContract.Model> viewProvider;

  /**
   * Derived from builder.module only; it is cached, so the same UserProfileContract.View2 is
   * reused within the component.
   */
  private Provider<UserProfileContract.View2> contractModelProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  /**
   * Not cached, so every get() goes back to appComponent.e().
   */
  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> errorHandlerProvider;

  private Provider<UserProfilePresenter> presenterProvider;

  private MembersInjector<UserDetailsActivity> membersInjector;

  /**
   * Only Builder.build() calls this, after both inputs were confirmed non-null; the assert runs
   * only with JVM assertions enabled.
   */
  private DaggerUserDetailsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments must stay in this sequence because each factory is handed the provider fields'
   * current values. Moving the model line after viewProvider, for instance, would feed
   * provideModel a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(
            UserDetailsModelFactory.create(
                MembersInjectors.noOp(),
                appManagerProvider,
                gsonProvider,
                applicationProvider));
    this.viewProvider =
        DoubleCheck.provider(UserDetailsViewModule.provideModel(builder.module, modelProvider));
    this.contractModelProvider =
        DoubleCheck.provider(UserDetailsModelModule.provideView(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    // The order follows UserProfilePresenterFactory.create: view, contract model, RxErrorHandler,
    // Application, ImageLoader, error handler.
    this.presenterProvider =
        DoubleCheck.provider(
            UserProfilePresenterFactory.create(
                MembersInjectors.noOp(),
                viewProvider,
                contractModelProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                errorHandlerProvider));
    // Assigned last because it needs the completed presenterProvider.
    this.membersInjector = UserDetailsActivityMembersInjector.create(presenterProvider);
  }

  /**
   * Each call through one component hands the activity the same cached presenter. A different
   * component built from builder() supplies its own.
   */
  @Override
  public void inject(UserDetailsActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private UserDetailsModule module;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * Throws NullPointerException immediately for null; a later call overwrites the stored
     * component.
     */
    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(UserDetailsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Verifies module before appComponent and throws IllegalStateException naming whichever is
     * missing first. Repeated calls give independent components.
     */
    public UserDetailsActivityComponent build() {
      if (module == null) {
        throw new IllegalStateException(UserDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserDetailsComponent(this);
    }
  }

  private static class AppManagerProvider implements Provider<com.jess.arms.b.f> {
    private final com.jess.arms.a.a.a_2 appComponent;

    AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls appComponent.b() on every get(). A null return throws NullPointerException with this
     * message at first use rather than during build().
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
     * Returns the Gson from appComponent.f(), which feeds only the model factory.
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
     * Returns appComponent.a(), which is passed to both the model factory and the presenter
     * factory.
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
     * Returns appComponent.c() for the presenter, with a fresh call on each get().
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
     * Returns the ImageLoader from appComponent.e(); a null there fails when the presenter is
     * first built.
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
     * Returns appComponent.h(), the presenter's last argument.
     */
    @Override
    public com.jess.arms.b.c get() {
      return Preconditions.checkNotNull(
          appComponent.h(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
