/*
 * Assembles the registration screen's dependencies. The builder requires a RegisterModule and a
 * com.jess.arms.a.a.a_2 app component. initialize then links the app-level providers, a cached
 * RegisterModel, the module's two RegisterContract bindings and a cached LoginPresenter into a
 * chain ending in the RegisterActivity members injector. Creation is lazy: factories run only when
 * the activity is injected and a provider's get() is first called. Assignments must follow that
 * chain, because each step captures the provider fields as they are at that moment.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.RegisterModule;
import com.beltetec.zhangxunbao.di.module.RegisterModuleModelFactory;
import com.beltetec.zhangxunbao.di.module.RegisterModuleViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.RegisterContract;
import com.beltetec.zhangxunbao.mvp.model.RegisterModel;
import com.beltetec.zhangxunbao.mvp.model.RegisterModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.LoginPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.LoginPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.RegisterActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.RegisterActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRegisterComponent implements RegisterActivityComponent {
  /**
   * Cached RegisterModel provider; its one consumer here is the registerView binding.
   */
  private Provider<RegisterModel> registerModel;

  /**
   * RegisterContract.Model binding that the module builds from registerModel, cached per
   * component.
   */
  private Provider<RegisterContract.Model> registerView;

  /**
   * RegisterContract.View2 binding that the module supplies without other inputs, cached per
   * component.
   */
  private Provider<RegisterContract.View2> registerContract;

  /**
   * App-level providers like this one keep no value; each get() asks the app component again.
   */
  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<com.jess.arms.b.f> cacheProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<com.jess.arms.b.c> errorListenerProvider;

  /**
   * Cached LoginPresenter provider, the only thing the activity's members injector draws on.
   */
  private Provider<LoginPresenter> presenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private DaggerRegisterComponent(RegisterComponentBuilder builder) {
    // Assertion-only check; the one caller, build(), always passes a non-null builder.
    assert builder != null;
    initialize(builder);
  }

  public static RegisterComponentBuilder builder() {
    return new RegisterComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final RegisterComponentBuilder builder) {
    // Cache, Gson and application providers come first because the model factory below captures
    // them when it is created.
    this.cacheProvider = new RegisterCacheProvider(builder.appComponent);
    this.gsonProvider = new RegisterGsonProvider(builder.appComponent);
    this.applicationProvider = new RegisterApplicationProvider(builder.appComponent);
    // The factory gets a no-op members injector, so no field injection runs on the new
    // RegisterModel; DoubleCheck returns the first instance on every later get().
    this.registerModel =
        DoubleCheck.provider(
            RegisterModelFactory.create(
                MembersInjectors.noOp(), cacheProvider, gsonProvider, applicationProvider));
    // Needs registerModel assigned above; passing it before assignment would pass null.
    this.registerView =
        DoubleCheck.provider(RegisterModuleModelFactory.create(builder.registerModule, registerModel));
    this.registerContract =
        DoubleCheck.provider(RegisterModuleViewFactory.create(builder.registerModule));
    this.rxErrorHandlerProvider = new RegisterRxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new RegisterImageLoaderProvider(builder.appComponent);
    this.errorListenerProvider = new RegisterErrorListenerProvider(builder.appComponent);
    // Combines both contract bindings with four app-level providers; the LoginPresenter is built
    // once, on first demand.
    this.presenterProvider =
        DoubleCheck.provider(
            LoginPresenterFactory.create(
                MembersInjectors.noOp(),
                registerView,
                registerContract,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                errorListenerProvider));
    // Must follow presenterProvider, which it captures.
    this.registerActivityMembersInjector = RegisterActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
  }

  public static final class RegisterComponentBuilder {
    private RegisterModule registerModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private RegisterComponentBuilder() {
    }

    /**
     * Fails fast with IllegalStateException when a required input is missing, checking the module
     * before the app component; e.g. a builder given only registerModule fails naming the app
     * component's class.
     */
    public RegisterActivityComponent build() {
      if (registerModule == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    /**
     * A null argument throws NullPointerException immediately rather than at build(); a repeat
     * call overwrites the earlier module.
     */
    public RegisterComponentBuilder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    /**
     * Same rule as above for the app component.
     */
    public RegisterComponentBuilder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Provides the com.jess.arms.b.f value by calling appComponent.b() each time; a null return
   * becomes a NullPointerException with the message shown.
   */
  private static class RegisterCacheProvider implements Provider<com.jess.arms.b.f> {
    private final com.jess.arms.a.a.a_2 appComponent;

    RegisterCacheProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.f get() {
      return Preconditions.checkNotNull(
          appComponent.b(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RegisterApplicationProvider implements Provider<Application> {
    private final com.jess.arms.a.a.a_2 appComponent;

    RegisterApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns appComponent.a() with the same null check.
     */
    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RegisterErrorListenerProvider implements Provider<com.jess.arms.b.c> {
    private final com.jess.arms.a.a.a_2 appComponent;

    RegisterErrorListenerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns appComponent.h(), the value the presenter factory receives as the last argument.
     */
    @Override
    public com.jess.arms.b.c get() {
      return Preconditions.checkNotNull(
          appComponent.h(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RegisterGsonProvider implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.a.a.a_2 appComponent;

    RegisterGsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns appComponent.f(), one of the three inputs to the model factory.
     */
    @Override
    public com.google.gson.Gson get() {
      return Preconditions.checkNotNull(
          appComponent.f(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RegisterImageLoaderProvider implements Provider<ImageLoader> {
    private final com.jess.arms.a.a.a_2 appComponent;

    RegisterImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns appComponent.e() for the presenter.
     */
    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RegisterRxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.a.a.a_2 appComponent;

    RegisterRxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns appComponent.c(), which becomes the presenter's first app-level argument.
     */
    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
