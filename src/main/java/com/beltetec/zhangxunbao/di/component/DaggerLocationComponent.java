/*
 * Wires LocationActivity to its AddressPresenter. The Builder takes a LocationModule and an app
 * component, and initialize links them into providers. inject passes the presenter to the
 * activity. App-component values are re-fetched on every get through adapter providers. The
 * PlainModel, the module's PermissionContract Model and View2, and the presenter sit behind
 * DoubleCheck, so each is created once on first demand and then reused for this component's
 * lifetime.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.LocationContractFactory;
import com.beltetec.zhangxunbao.di.module.LocationModule;
import com.beltetec.zhangxunbao.di.module.LocationViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.PermissionContract;
import com.beltetec.zhangxunbao.mvp.model.PlainModel;
import com.beltetec.zhangxunbao.mvp.model.PlainModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.AddressPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.AddressPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.LocationActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.LocationActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component that builds the presenter for {@link LocationActivity} and injects it.
 */
public final class DaggerLocationComponent implements LocationSubcomponent {
  /**
   * Reached only through Builder.build after both inputs are checked; the assert is active only
   * when assertions are enabled.
   */
  private DaggerLocationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Set the location module and app component on the returned builder before calling build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call captures the provider fields at that point, so the dependencies must be
   * assigned first. Placing the presenter step earlier would give it null providers. No model or
   * presenter exists until the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // PlainModel is made from the repository manager, Gson and Application providers with no
    // post-construction field injection; DoubleCheck keeps the first instance for every later
    // consumer.
    this.locationModelProvider =
        DoubleCheck.provider(
            PlainModelFactory.create(
                MembersInjectors.noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));
    // Supplies the PermissionContract.Model, produced by LocationViewFactory from the module and
    // the cached PlainModel provider.
    this.locationViewProvider =
        DoubleCheck.provider(
            LocationViewFactory.create(
                builder.locationModule, locationModelProvider));
    // Supplies the PermissionContract.View2 from the module with no other dependency.
    this.locationContractProvider =
        DoubleCheck.provider(
            LocationContractFactory.create(
                builder.locationModule));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);
    this.appObjectProvider =
        new AppObjectProvider(builder.appComponent);
    // AddressPresenter receives the Model and View2 providers plus four app-component providers,
    // matching AddressPresenterFactory.create's order; cached after the first build.
    this.locationPresenterProvider =
        DoubleCheck.provider(
            AddressPresenterFactory.create(
                MembersInjectors.noOp(),
                locationViewProvider,
                locationContractProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appObjectProvider));
    // Built on the cached presenter provider, so the injector can only obtain this component's
    // single presenter.
    this.locationActivityInjector =
        LocationActivityMembersInjector.create(locationPresenterProvider);
  }

  /**
   * Needs a built component; initialize has set the injector before this can be called.
   */
  @Override
  public void inject(LocationActivity activity) {
    locationActivityInjector.injectMembers(activity);
  }

  /**
   * Setters reject null with NullPointerException and return this for chaining; a repeated call
   * overwrites the earlier value.
   */
  public static final class Builder {
    private LocationModule locationModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * For example, setting only the app component still fails here, because the module check comes
     * first and throws IllegalStateException.
     */
    public LocationSubcomponent build() {
      if (locationModule == null) {
        throw new IllegalStateException(LocationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationComponent(this);
    }

    public Builder setLocationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Written once in initialize and only read afterwards.
   */
  private Provider<AddressPresenter> locationPresenterProvider;

  private Provider<PermissionContract.View2> locationContractProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appObjectProvider;

  private Provider<PermissionContract.Model> locationViewProvider;

  private Provider<PlainModel> locationModelProvider;

  private Provider<com.jess.arms.b.f> repositoryManagerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private MembersInjector<LocationActivity> locationActivityInjector;

  /**
   * No caching: every get invokes component.c() again and throws NullPointerException with the
   * message if it returns null.
   */
  private static class RxErrorHandlerProvider implements Provider {
    private final com.jess.arms.a.a.a_2 component;

    RxErrorHandlerProvider(com.jess.arms.a.a.a_2 component) {
      this.component = component;
    }

    public RxErrorHandler getRxErrorHandler() {
      return Preconditions.checkNotNull(
          component.c(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getRxErrorHandler();
    }
  }

  /**
   * Shared by the PlainModel and the presenter; component.a() is read on each get.
   */
  private static class ApplicationProvider implements Provider {
    private final com.jess.arms.a.a.a_2 component;

    ApplicationProvider(com.jess.arms.a.a.a_2 component) {
      this.component = component;
    }

    public Application getApplication() {
      return Preconditions.checkNotNull(
          component.a(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getApplication();
    }
  }

  private static class ImageLoaderProvider implements Provider {
    private final com.jess.arms.a.a.a_2 component;

    ImageLoaderProvider(com.jess.arms.a.a.a_2 component) {
      this.component = component;
    }

    public ImageLoader getImageLoader() {
      return Preconditions.checkNotNull(
          component.e(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getImageLoader();
    }
  }

  /**
   * Wraps component.h() with the same null check; nothing is stored between calls.
   */
  private static class AppObjectProvider implements Provider {
    private final com.jess.arms.a.a.a_2 component;

    AppObjectProvider(com.jess.arms.a.a.a_2 component) {
      this.component = component;
    }

    public com.jess.arms.b.c getAppObject() {
      return Preconditions.checkNotNull(
          component.h(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getAppObject();
    }
  }

  /**
   * Feeds only the PlainModel factory.
   */
  private static class RepositoryManagerProvider implements Provider {
    private final com.jess.arms.a.a.a_2 component;

    RepositoryManagerProvider(com.jess.arms.a.a.a_2 component) {
      this.component = component;
    }

    public com.jess.arms.b.f getRepositoryManager() {
      return Preconditions.checkNotNull(
          component.b(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getRepositoryManager();
    }
  }

  /**
   * Feeds only the PlainModel factory, delegating get to getGson.
   */
  private static class GsonProvider implements Provider {
    private final com.jess.arms.a.a.a_2 component;

    GsonProvider(com.jess.arms.a.a.a_2 component) {
      this.component = component;
    }

    public com.google.gson.Gson getGson() {
      return Preconditions.checkNotNull(
          component.f(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getGson();
    }
  }
}
