/*
 * Wires MaintainerListActivity to a NearbyEngineerPresenter built from a MaintainerListModule and
 * the app-level component. Builder.build() refuses to continue unless both are present, and
 * initialize then connects the providers in dependency order. Adapters read shared objects from
 * the app component, a cached WorkModel backs the MaintainerSearchContract Model, and that Model,
 * the module's View and the shared objects produce one cached presenter. inject passes the
 * presenter provider to the activity's members injector, which resolves the chain on first use.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.MaintainerListModelModule;
import com.beltetec.zhangxunbao.di.module.MaintainerListModule;
import com.beltetec.zhangxunbao.di.module.MaintainerListViewModule;
import com.beltetec.zhangxunbao.mvp.contract.MaintainerSearchContract;
import com.beltetec.zhangxunbao.mvp.model.WorkModel;
import com.beltetec.zhangxunbao.mvp.model.WorkModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.NearbyEngineerPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.NearbyEngineerPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.MaintainerListActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.MaintainerListActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Dagger component that injects the presenter into {@link MaintainerListActivity}. */
public final class MaintainerListComponentImpl implements MaintainerListSubcomponent {
  /**
   * Uncached adapter: each get() goes back to the app component; the same holds for the other
   * adapter-backed fields.
   */
  private Provider<com.jess.arms.b.f> libraryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck holds the first WorkModel it creates, so the contract Model below always wraps
   * that single instance.
   */
  private Provider<WorkModel> workModelProvider;

  private Provider<MaintainerSearchContract.Model> contractModelProvider;

  private Provider<MaintainerSearchContract.View> contractViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appManagerProvider;

  /**
   * Cached by DoubleCheck: repeated inject calls on this component all receive the same presenter.
   */
  private Provider<NearbyEngineerPresenter> maintainerListPresenterProvider;

  private MembersInjector<MaintainerListActivity> activityInjector;

  private MaintainerListComponentImpl(Builder builder) {
    // Only evaluated with assertions on; the private constructor is reached solely through
    // build(), which passes this.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: the factories below store the provider values present when they are created,
    // so a field still null at that point would be stored as null and fail on the first get().
    this.libraryProvider = new LibraryProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Created with a no-op members injector; the library, Gson and Application values are fetched
    // from the adapters only on the first get().
    this.workModelProvider =
        DoubleCheck.provider(
            WorkModelFactory.create(
                MembersInjectors.noOp(), libraryProvider, gsonProvider, applicationProvider));
    // The module maps the cached WorkModel provider to the contract Model; the wrapper fixes the
    // first result for the component's lifetime.
    this.contractModelProvider =
        DoubleCheck.provider(MaintainerListViewModule.provideModel(builder.module, workModelProvider));
    // Supplied purely by the module, independent of the app component.
    this.contractViewProvider = DoubleCheck.provider(MaintainerListModelModule.provideView(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Parameter order follows the factory's create signature; applicationProvider is shared with
    // the WorkModel factory above.
    this.maintainerListPresenterProvider =
        DoubleCheck.provider(
            NearbyEngineerPresenterFactory.create(
                MembersInjectors.noOp(),
                contractModelProvider,
                contractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    // Creates no presenter yet; the injector only stores the provider until injectMembers calls
    // it.
    this.activityInjector =
        MaintainerListActivityMembersInjector.create(maintainerListPresenterProvider);
  }

  @Override
  public void inject(MaintainerListActivity activity) {
    // The first call here builds presenter, contract Model and WorkModel in turn; later calls get
    // the cached instances.
    activityInjector.injectMembers(activity);
  }

  /**
   * Gathers the module and app component; either setter may be called first, but build() fails
   * unless both were given.
   */
  public static final class Builder {
    private MaintainerListModule module;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    public MaintainerListSubcomponent build() {
      // Runs before the app-component check, so with both inputs missing the message names
      // MaintainerListModule.
      if (module == null) {
        throw new IllegalStateException(
            MaintainerListModule.class.getCanonicalName() + " must be set");
      }

      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }

      return new MaintainerListComponentImpl(this);
    }

    public Builder setModule(MaintainerListModule module) {
      // A null argument throws a NullPointerException immediately instead of leaving the field
      // unset for build() to report.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns one app-component accessor into a Provider; the adapters that follow repeat this pattern
   * for other types.
   */
  private static class LibraryProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    LibraryProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.b.f getLibrary() {
      // Converts a null result into a NullPointerException with this message before it can reach a
      // factory.
      return Preconditions.checkNotNull(
          appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      // Raw Provider, so this returns Object; the typed field in initialize accepts it through the
      // unchecked suppression.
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
      // The Application returned here feeds both the WorkModel and presenter factories through one
      // provider field.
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
