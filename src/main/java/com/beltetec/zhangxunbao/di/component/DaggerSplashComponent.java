/*
 * Assembles the dependencies of SplashActivity and injects a MessageUnreadPresenter into it. The
 * Builder collects an ActivityModule and an a_2 app component, and build() checks both before the
 * constructor runs initialize. initialize wires the providers from the bottom up: uncached
 * adapters over a_2 methods, then a SimpleModel cached per component, then two bindings produced
 * from the module, and last the presenter. Nothing is constructed during build. Objects are
 * created only when injection first asks presenterProvider for a value, and that request pulls the
 * whole chain.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.di.module.ActivityModule;
import com.beltetec.zhangxunbao.di.module.SplashViewModule;
import com.beltetec.zhangxunbao.di.module.SplashModelModule;
import com.beltetec.zhangxunbao.mvp.contract.BlankContract;
import com.beltetec.zhangxunbao.mvp.model.SimpleModel;
import com.beltetec.zhangxunbao.mvp.model.SimpleModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.MessageUnreadPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.MessageUnreadPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.SplashActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.SplashActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSplashComponent implements SplashActivityComponent {
  private Provider<com.jess.arms.b.f> appManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck keeps the first SimpleModel it makes, so every later get() on this component
   * returns that same object.
   */
  private Provider<SimpleModel> modelProvider;

  /**
   * Filled by SplashViewModule.provideModel from modelProvider, so the BlankContract.Model it
   * yields rests on the one cached SimpleModel.
   */
  private Provider<BlankContract.Model> viewProvider;

  private Provider<BlankContract.View2> contractModelProvider;

  /**
   * This and errorHandlerProvider are plain adapters with no caching, so each get() asks the app
   * component again.
   */
  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<com.jess.arms.b.c> errorHandlerProvider;

  private Provider<MessageUnreadPresenter> presenterProvider;

  private MembersInjector<SplashActivity> membersInjector;

  /**
   * Reached only from Builder.build(), after module and appComponent were checked; the assert runs
   * only when JVM assertions are enabled.
   */
  private DaggerSplashComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters because each factory receives the current value of the provider fields
   * it uses. Moving the modelProvider assignment below viewProvider would pass null to
   * provideModel.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(
            SimpleModelFactory.create(
                MembersInjectors.noOp(),
                appManagerProvider,
                gsonProvider,
                applicationProvider));
    this.viewProvider =
        DoubleCheck.provider(SplashViewModule.provideModel(builder.module, modelProvider));
    this.contractModelProvider =
        DoubleCheck.provider(SplashModelModule.provideView(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    // Arguments follow the parameter order of MessageUnreadPresenterFactory.create; here
    // applicationProvider comes last, after errorHandlerProvider.
    this.presenterProvider =
        DoubleCheck.provider(
            MessageUnreadPresenterFactory.create(
                MembersInjectors.noOp(),
                viewProvider,
                contractModelProvider,
                rxErrorHandlerProvider,
                errorHandlerProvider,
                applicationProvider));
    // Assigned last because it needs the finished presenterProvider.
    this.membersInjector = SplashActivityMembersInjector.create(presenterProvider);
  }

  /**
   * Injecting through one component supplies the presenter cached in presenterProvider, so two
   * activities injected by that component share one presenter. A component from another build()
   * has its own.
   */
  @Override
  public void inject(SplashActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule module;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * Rejects null at once with a NullPointerException instead of waiting for build(); calling it
     * again replaces the earlier value.
     */
    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Checks module before appComponent and throws IllegalStateException naming the first missing
     * type. Each call returns a new component with its own caches.
     */
    public SplashActivityComponent build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }
  }

  private static class AppManagerProvider implements Provider<com.jess.arms.b.f> {
    private final com.jess.arms.a.a.a_2 appComponent;

    AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls appComponent.b() on every get(). A null result throws NullPointerException with this
     * message at first use, not when the component is built.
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

    @Override
    public Gson get() {
      // Same uncached pattern, returning the Gson from appComponent.f(), which the SimpleModel
      // factory consumes.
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

    @Override
    public Application get() {
      // Returns appComponent.a(), which both the model factory and the presenter factory use.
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

    @Override
    public RxErrorHandler get() {
      // Returns appComponent.c() for the presenter; because nothing is cached here, each get()
      // calls it again.
      return Preconditions.checkNotNull(
          appComponent.c(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<com.jess.arms.b.c> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.c get() {
      // Returns appComponent.h(), the last presenter dependency taken from the app component.
      return Preconditions.checkNotNull(
          appComponent.h(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
