/*
 * Builds the injection graph for HomeFragment from a HomeModule and an app component of type a_2,
 * and build refuses to proceed without both. initialize links app-component providers into a
 * cached HomeModel, has the module derive the HomeContract Model and View2 from that model, and
 * passes these with more app-component providers into CommonPresenterFactory, which backs
 * presenterProvider. HomeFragmentMembersInjector pulls the presenter only when inject is called,
 * so creation is deferred to the first injection and cached results are reused afterwards.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.ui.fragment.HomeFragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerHomeFragmentComponent implements HomeFragmentSubcomponent {
  /**
   * DoubleCheck makes this return one HomeModel per component instance.
   */
  private Provider<com.beltetec.zhangxunbao.mvp.model.HomeModel> homeFragmentModel;

  private Provider<com.beltetec.zhangxunbao.mvp.contract.HomeContract.Model> homeFragmentView;

  /**
   * Depends only on the module instance and is cached once created.
   */
  private Provider<com.beltetec.zhangxunbao.mvp.contract.HomeContract.View2> homeFragmentViewModule;

  /**
   * This provider and the other app-component providers are not cached; each get() queries the app
   * component again.
   */
  private Provider<com.jess.arms.b.f> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appManagerProvider;

  /**
   * Cached, so every fragment injected by this component shares one presenter.
   */
  private Provider<com.beltetec.zhangxunbao.mvp.presenter.NearbyPresenter> presenterProvider;

  private MembersInjector<HomeFragment>
      homeFragmentMembersInjector;

  /**
   * Called only by Builder.build once both inputs are known to be set; the assert applies only
   * with assertions enabled.
   */
  private DaggerHomeFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order below matters. A factory keeps the provider references passed into create, so any
   * provider must be assigned before the factory that uses it, or that factory would see null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // Receives a no-op members injector and the three providers created just before it.
    this.homeFragmentModel =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.mvp.model.HomeModelFactory
                .create(
                    MembersInjectors.noOp(),
                    repositoryManagerProvider,
                    gsonProvider,
                    applicationProvider));

    // Wraps homeFragmentModel and therefore has to follow it.
    this.homeFragmentView =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.di.module.HomeModule_ProvideModelFactory
                .create(builder.homeFragmentModule, homeFragmentModel));

    this.homeFragmentViewModule =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.di.module.HomeModule_ProvideViewFactory
                .create(builder.homeFragmentModule));

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);

    // Comes after every provider it consumes: the two module providers and four app-component
    // providers.
    this.presenterProvider =
        DoubleCheck.provider(
            com.beltetec.zhangxunbao.mvp.presenter.CommonPresenterFactory
                .create(
                    MembersInjectors.noOp(),
                    homeFragmentView,
                    homeFragmentViewModule,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    appManagerProvider));

    this.homeFragmentMembersInjector =
        com.beltetec.zhangxunbao.mvp.ui
            .fragment.HomeFragmentMembersInjector
                .create(presenterProvider);
  }

  /**
   * Sets the fragment's injected members. The first call creates the whole chain, and later calls
   * return the cached presenter.
   */
  @Override
  public void inject(HomeFragment arg0) {
    homeFragmentMembersInjector.injectMembers(arg0);
  }

  public static final class Builder {
    private com.beltetec.zhangxunbao.di.module.HomeModule homeFragmentModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * HomeModule is checked before the app component, so it is the one named when both are
     * missing.
     */
    public com.beltetec.zhangxunbao.di.component.HomeFragmentSubcomponent build() {
      if (homeFragmentModule == null) {
        throw new IllegalStateException(
            com.beltetec.zhangxunbao.di.module.HomeModule.class.getCanonicalName()
                + " must be set");
      }

      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }

      return new DaggerHomeFragmentComponent(this);
    }

    public Builder homeFragmentModule(
        com.beltetec.zhangxunbao.di.module.HomeModule homeFragmentModule) {
      // Null is rejected here with NullPointerException rather than later in build.
      this.homeFragmentModule = Preconditions.checkNotNull(homeFragmentModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Every nested provider forwards one app-component call. provide() throws NullPointerException
   * with the shown message if the call returns null, and get() simply returns provide().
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

  /**
   * Forwards appComponent.c() to the presenter factory.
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
      return Preconditions.checkNotNull(appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards appComponent.f() to the model factory.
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
