/*
 * Builds the objects MaintainerDetailsActivity needs from two inputs held by the Builder: a
 * MaintainerDetailsModule and the app-level component. build() checks that both inputs are set,
 * then the constructor runs initialize once. initialize chains the providers: small adapter
 * classes read shared objects from the app component, a cached MaintainerModel feeds the contract
 * Model, and the Model, the View and the shared objects feed a cached MaintainerDetailPresenter.
 * inject applies that presenter provider to an activity, so nothing is created before the first
 * inject call.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.MaintainerDetailsModelModule;
import com.beltetec.zhangxunbao.di.module.MaintainerDetailsModule;
import com.beltetec.zhangxunbao.di.module.MaintainerDetailsViewModule;
import com.beltetec.zhangxunbao.mvp.contract.MaintainerDetailContract;
import com.beltetec.zhangxunbao.mvp.model.MaintainerModel;
import com.beltetec.zhangxunbao.mvp.model.MaintainerModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.MaintainerDetailPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.MaintainerDetailPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.MaintainerDetailsActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.MaintainerDetailsActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Dagger component that injects the presenter into {@link MaintainerDetailsActivity}. */
public final class MaintainerDetailsComponentImpl implements MaintainerDetailsSubcomponent {
  /**
   * Adapter providers over the app component, like this one, cache nothing: every get() calls the
   * matching app-component method again.
   */
  private Provider<com.jess.arms.b.f> libraryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the model is built on the first get() and the same instance comes
   * back afterwards for this component.
   */
  private Provider<MaintainerModel> maintainerModelProvider;

  private Provider<MaintainerDetailContract.Model> contractModelProvider;

  private Provider<MaintainerDetailContract.View> contractViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appManagerProvider;

  /**
   * Also cached by DoubleCheck, so injecting two activities through one component gives both the
   * same presenter object.
   */
  private Provider<MaintainerDetailPresenter> maintainerPresenterProvider;

  private MembersInjector<MaintainerDetailsActivity> activityInjector;

  private MaintainerDetailsComponentImpl(Builder builder) {
    // Only checked when the JVM runs with assertions enabled; build() is the only caller and it
    // always passes its own Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assignments run in dependency order because each factory captures the provider references it
    // is given at this moment. A provider passed before its field is assigned would be captured as
    // null and fail on the first get().
    this.libraryProvider = new LibraryProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // noOp() skips member injection on the new model; its factory pulls the library, Gson and
    // Application values through the adapters only when first asked.
    this.maintainerModelProvider =
        DoubleCheck.provider(
            MaintainerModelFactory.create(
                MembersInjectors.noOp(),
                libraryProvider,
                gsonProvider,
                applicationProvider));
    // The module turns the cached MaintainerModel provider into the contract's Model, and the
    // outer DoubleCheck keeps whatever that first get() returns.
    this.contractModelProvider =
        DoubleCheck.provider(MaintainerDetailsViewModule.provideModel(builder.module, maintainerModelProvider));
    // The View comes from the module alone, with no dependency on the app component.
    this.contractViewProvider =
        DoubleCheck.provider(MaintainerDetailsModelModule.provideView(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Argument order must match the factory's create signature; applicationProvider is the same
    // instance already handed to the model factory above.
    this.maintainerPresenterProvider =
        DoubleCheck.provider(
            MaintainerDetailPresenterFactory.create(
                MembersInjectors.noOp(),
                contractModelProvider,
                contractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    // Nothing is built here: the members injector keeps the presenter provider and only calls it
    // during injectMembers.
    this.activityInjector =
        MaintainerDetailsActivityMembersInjector.create(maintainerPresenterProvider);
  }

  @Override
  public void inject(MaintainerDetailsActivity activity) {
    // The first call resolves the whole chain (presenter, contract Model, MaintainerModel, then
    // the app-component reads), and later calls reuse the cached objects.
    activityInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs; the setters may run in any order and a second call replaces
   * the earlier value, but both must run before build().
   */
  public static final class Builder {
    private MaintainerDetailsModule module;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    public MaintainerDetailsSubcomponent build() {
      // The module is checked first, so when neither input is set the IllegalStateException names
      // MaintainerDetailsModule.
      if (module == null) {
        throw new IllegalStateException(
            MaintainerDetailsModule.class.getCanonicalName() + " must be set");
      }

      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }

      return new MaintainerDetailsComponentImpl(this);
    }

    public Builder setModule(MaintainerDetailsModule module) {
      // checkNotNull rejects null here with a NullPointerException, so a null input fails at the
      // setter instead of surviving until build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one app-component method to Provider; the other adapters below have the same shape with
   * a different method and type.
   */
  private static class LibraryProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    LibraryProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.b.f getLibrary() {
      // A null from the component becomes a NullPointerException carrying this message, instead of
      // a null reaching a factory.
      return Preconditions.checkNotNull(
          appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      // Provider is implemented raw, so get() returns Object; the typed field assignment in
      // initialize relies on its unchecked suppression.
      return getLibrary();
    }
  }

  private static class GsonProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    GsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public Gson getGson() {
      return Preconditions.checkNotNull(
          appComponent.f(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getGson();
    }
  }

  private static class ApplicationProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    ApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public Application getApplication() {
      return Preconditions.checkNotNull(
          appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getApplication();
    }
  }

  private static class RxErrorHandlerProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    RxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public RxErrorHandler getRxErrorHandler() {
      return Preconditions.checkNotNull(
          appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getRxErrorHandler();
    }
  }

  private static class ImageLoaderProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public ImageLoader getImageLoader() {
      return Preconditions.checkNotNull(
          appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getImageLoader();
    }
  }

  private static class AppManagerProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.b.c getAppManager() {
      return Preconditions.checkNotNull(
          appComponent.h(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getAppManager();
    }
  }
}
