/*
 * Wires MainActivity to its VoucherPresenter. The Builder receives a MainModule and an app
 * component; initialize connects them into providers, and inject gives the presenter to the
 * activity. App-component values are fetched anew on each get through adapter providers. The
 * CouponModel, the module's LogoutContract Model and View2, and the presenter are wrapped in
 * DoubleCheck, so each is created on first use and reused for as long as this component lives.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.MainContractFactory;
import com.beltetec.zhangxunbao.di.module.MainModule;
import com.beltetec.zhangxunbao.di.module.MainViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.LogoutContract;
import com.beltetec.zhangxunbao.mvp.model.CouponModel;
import com.beltetec.zhangxunbao.mvp.model.CouponModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.VoucherPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.VoucherPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.MainActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.MainActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component that builds the presenter for {@link MainActivity} and injects it.
 */
public final class DaggerMainComponent implements MainSubcomponent {
  /**
   * Callable only from Builder.build once both inputs are present; the assert is checked only with
   * assertions on.
   */
  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Both setMainModule and setAppComponent must be called before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call keeps the provider references current at that moment, so dependencies are
   * assigned before their consumers. Reordering the presenter step ahead of them would pass null.
   * Construction of real objects waits for the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // CouponModel is built from repository manager, Gson and Application providers with no later
    // field injection; the first instance is cached for all consumers.
    this.mainModelProvider =
        DoubleCheck.provider(
            CouponModelFactory.create(
                MembersInjectors.noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));
    // Yields the LogoutContract.Model from MainViewFactory, given the module and the cached
    // CouponModel provider.
    this.mainViewProvider =
        DoubleCheck.provider(
            MainViewFactory.create(builder.mainModule, mainModelProvider));
    // Yields the LogoutContract.View2 from the module alone.
    this.mainContractProvider =
        DoubleCheck.provider(MainContractFactory.create(builder.mainModule));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);
    this.appObjectProvider = new AppObjectProvider(builder.appComponent);
    // VoucherPresenter takes the Model and View2 providers and four app-component providers in
    // VoucherPresenterFactory.create's order; it is cached after the first build.
    this.mainPresenterProvider =
        DoubleCheck.provider(
            VoucherPresenterFactory.create(
                MembersInjectors.noOp(),
                mainViewProvider,
                mainContractProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appObjectProvider));
    // Wraps the cached presenter provider, so injection always draws on this component's one
    // presenter.
    this.mainActivityInjector =
        MainActivityMembersInjector.create(mainPresenterProvider);
  }

  /**
   * Use only on a built component, where the injector is already assigned.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityInjector.injectMembers(activity);
  }

  /**
   * Setters throw NullPointerException on null, return this, and let a later call overwrite an
   * earlier one.
   */
  public static final class Builder {
    private MainModule mainModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * Because the module check comes first, a builder missing both inputs reports MainModule in
     * the IllegalStateException.
     */
    public MainSubcomponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder setMainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each is assigned exactly once, in initialize.
   */
  private Provider<VoucherPresenter> mainPresenterProvider;

  private Provider<LogoutContract.View2> mainContractProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appObjectProvider;

  private Provider<LogoutContract.Model> mainViewProvider;

  private Provider<CouponModel> mainModelProvider;

  private Provider<com.jess.arms.b.f> repositoryManagerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private MembersInjector<MainActivity> mainActivityInjector;

  /**
   * No caching here: every get calls component.c() again and throws NullPointerException with the
   * message on null.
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
   * Shared by the CouponModel and the presenter, re-reading component.a() each time.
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
   * Returns component.h() after the same null check, storing nothing.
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
   * Consumed only by the CouponModel factory.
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
   * Consumed only by the CouponModel factory; get delegates to getGson.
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
