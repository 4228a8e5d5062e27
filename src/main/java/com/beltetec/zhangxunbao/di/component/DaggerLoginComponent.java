/*
 * Wires LoginActivity to its WxLoginPresenter. The Builder gathers a LoginModule and an app
 * component; initialize builds the provider graph from them, and inject hands the presenter to the
 * activity. Values owned by the app component are re-read through adapter providers on every get.
 * The LoginModel, the module's LoginContract Model and View2, and the presenter are held in
 * DoubleCheck, so each is built once when first needed and kept for this component's life.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.LoginContractFactory;
import com.beltetec.zhangxunbao.di.module.LoginModule;
import com.beltetec.zhangxunbao.di.module.LoginViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.LoginContract;
import com.beltetec.zhangxunbao.mvp.model.LoginModel;
import com.beltetec.zhangxunbao.mvp.model.LoginModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.WxLoginPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.WxLoginPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.LoginActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.LoginActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component that builds the presenter for {@link LoginActivity} and injects it.
 */
public final class DaggerLoginComponent implements LoginSubcomponent {
  /**
   * Only Builder.build calls this, after confirming both inputs; the assert takes effect only with
   * assertions enabled.
   */
  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Requires setLoginModule and setAppComponent before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps run in dependency order because each create call stores the provider references present
   * at that moment. Creating the presenter factory earlier would pass nulls. Objects themselves
   * are built lazily on the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // LoginModel gets repository manager, Gson and Application providers and no field injection
    // afterwards; the first instance is cached and shared.
    this.loginModelProvider =
        DoubleCheck.provider(
            LoginModelFactory.create(
                MembersInjectors.noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));
    // Yields the LoginContract.Model, made by LoginViewFactory from the module and the cached
    // LoginModel provider.
    this.loginViewProvider =
        DoubleCheck.provider(
            LoginViewFactory.create(
                builder.loginModule, loginModelProvider));
    // Yields the LoginContract.View2, taken from the module only.
    this.loginContractProvider =
        DoubleCheck.provider(
            LoginContractFactory.create(
                builder.loginModule));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);
    this.appObjectProvider =
        new AppObjectProvider(builder.appComponent);
    // WxLoginPresenter is given the Model and View2 providers and four app-component providers in
    // WxLoginPresenterFactory.create's order; one instance after the first build.
    this.loginPresenterProvider =
        DoubleCheck.provider(
            WxLoginPresenterFactory.create(
                MembersInjectors.noOp(),
                loginViewProvider,
                loginContractProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appObjectProvider));
    // Uses the cached presenter provider, so any presenter injected comes from this component's
    // single instance.
    this.loginActivityInjector =
        LoginActivityMembersInjector.create(loginPresenterProvider);
  }

  /**
   * Only meaningful on a built component, whose initialize has assigned the injector.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityInjector.injectMembers(activity);
  }

  /**
   * Null arguments to either setter throw NullPointerException; setters chain and a second call
   * replaces the value.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * The module is checked before the app component, so with both missing the message names
     * LoginModule.
     */
    public LoginSubcomponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder setLoginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Set once in initialize; later code only reads them.
   */
  private Provider<WxLoginPresenter> loginPresenterProvider;

  private Provider<LoginContract.View2> loginContractProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appObjectProvider;

  private Provider<LoginContract.Model> loginViewProvider;

  private Provider<LoginModel> loginModelProvider;

  private Provider<com.jess.arms.b.f> repositoryManagerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private MembersInjector<LoginActivity> loginActivityInjector;

  /**
   * Uncached adapter: each get repeats component.c(), and a null result throws
   * NullPointerException with the message.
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
   * Used by both the LoginModel and the presenter; component.a() is called on every get.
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
   * Exposes component.h() under the same null check, without storing the result.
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
   * Only the LoginModel factory uses this.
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
   * Only the LoginModel factory uses this; get forwards to getGson.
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
