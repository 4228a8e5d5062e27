/*
 * Builds and holds the object graph that gives ChangePasswordActivity its presenter. A Builder
 * collects an a_2 instance and a ChangePasswordModule, and initialize then wires the providers in
 * dependency order. Pass-through providers read their values from a_2 on each get(). The model and
 * view providers come from the module. A memoized presenter provider combines all of these. inject
 * hands an activity to a members injector built over that presenter provider. Each component
 * instance keeps its own memoized model, view and presenter, so only activities injected through
 * the same instance share them.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.ChangePasswordModule;
import com.beltetec.zhangxunbao.di.module.ChangePasswordModule_ProvideModelFactory;
import com.beltetec.zhangxunbao.di.module.ChangePasswordModule_ProvideViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.AuthCodeContract;
import com.beltetec.zhangxunbao.mvp.model.UserModel2;
import com.beltetec.zhangxunbao.mvp.model.ChangePasswordModel_Factory;
import com.beltetec.zhangxunbao.mvp.presenter.ChangePasswordPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.ServicePresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.ChangePasswordActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.ChangePasswordActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerChangePasswordComponent implements ChangePasswordComponent {
  private Provider<com.jess.arms.b.f> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<UserModel2> changePasswordModelProvider;

  private Provider<AuthCodeContract.Model> authCodeContractModelProvider;

  private Provider<AuthCodeContract.View2> authCodeContractViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appManagerProvider;

  private Provider<ChangePasswordPresenter> presenterProvider;

  private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;

  /**
   * Only Builder.build calls this, and build has already rejected a missing module or a_2, so
   * initialize reads both builder fields without further null checks.
   */
  private DaggerChangePasswordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Adapts a_2.b() to a Provider. The anonymous class copies builder.appComponent into its own
    // final field when created, so later builder changes do not reach it. Each get() calls through
    // again with no caching, and a null result throws NullPointerException with the message below.
    this.repositoryManagerProvider =
        new Provider<com.jess.arms.b.f>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public com.jess.arms.b.f get() {
            return Preconditions.checkNotNull(
                appComponent.b(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same uncached pass-through pattern, over a_2.f().
    this.gsonProvider =
        new Provider<Gson>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                appComponent.f(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Pass-through over a_2.a(). It is shared by the model factory and the presenter factory.
    this.applicationProvider =
        new Provider<Application>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.a(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck turns the factory into one instance per component: the model is created on the
    // first get(), and every later get() returns that same object. The factory receives a
    // MembersInjector that does nothing, plus the three a_2-backed providers.
    this.changePasswordModelProvider =
        DoubleCheck.provider(
            ChangePasswordModel_Factory.create(
                MembersInjectors.noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // provideModel receives the memoized model provider, and its result is memoized again.
    // Repeated get() calls therefore yield one AuthCodeContract.Model per component.
    this.authCodeContractModelProvider =
        DoubleCheck.provider(
            ChangePasswordModule_ProvideModelFactory.provideModel(
                builder.activityModule, changePasswordModelProvider));

    // Only the module feeds this provider. Memoizing it gives every get() within this component
    // the same View2 object.
    this.authCodeContractViewProvider =
        DoubleCheck.provider(
            ChangePasswordModule_ProvideViewFactory.provideView(builder.activityModule));

    // Uncached pass-through providers over a_2.c(), a_2.e() and a_2.h() follow. The presenter
    // factory is their only consumer here.
    this.rxErrorHandlerProvider =
        new Provider<RxErrorHandler>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.c(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.imageLoaderProvider =
        new Provider<ImageLoader>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public ImageLoader get() {
            return Preconditions.checkNotNull(
                appComponent.e(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appManagerProvider =
        new Provider<com.jess.arms.b.c>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public com.jess.arms.b.c get() {
            return Preconditions.checkNotNull(
                appComponent.h(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter is memoized, so this component creates it once. It receives the model and view
    // providers from the module side and four pass-through providers from a_2, in the order the
    // factory's parameters expect.
    this.presenterProvider =
        DoubleCheck.provider(
            ServicePresenterFactory.create(
                MembersInjectors.noOp(),
                authCodeContractModelProvider,
                authCodeContractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // Built last because it needs the finished presenterProvider.
    this.changePasswordActivityMembersInjector =
        ChangePasswordActivity_MembersInjector.create(presenterProvider);
  }

  /**
   * Hands the activity to the members injector built over presenterProvider. Since that provider
   * memoizes, every activity injected through this component instance is served from the same
   * presenter provider.
   */
  @Override
  public void inject(ChangePasswordActivity activity) {
    changePasswordActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs. The setters return this for chaining and reject null at once
   * with NullPointerException, while build() reports any input that was never set.
   */
  public static final class Builder {
    private com.jess.arms.a.a.a_2 appComponent;

    private ChangePasswordModule activityModule;

    private Builder() {}

    /**
     * Checks activityModule before appComponent, so when both are missing the
     * IllegalStateException names ChangePasswordModule. Each call constructs a new component, so
     * building twice gives two separate graphs with separate memoized presenters.
     */
    public ChangePasswordComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ChangePasswordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangePasswordComponent(this);
    }

    /**
     * A second call replaces the earlier value. checkNotNull throws before the assignment, so
     * passing null leaves any earlier value untouched.
     */
    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder activityModule(ChangePasswordModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
