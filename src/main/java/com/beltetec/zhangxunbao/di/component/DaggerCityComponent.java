/*
 * Assembles the object graph that gives CityActivity its presenter. The Builder takes an a_2
 * instance and a CityModule, and initialize turns them into providers, each assigned before the
 * next one uses it. Providers backed by a_2 call it again on every get(). CityModel, the contract
 * model and view, and the CityPresenter are memoized, so one component instance creates each of
 * them at most once. inject routes an activity through a members injector over the presenter
 * provider.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.CityModule;
import com.beltetec.zhangxunbao.di.module.CityModule_ProvideModelFactory;
import com.beltetec.zhangxunbao.di.module.CityModule_ProvideViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.CityContract;
import com.beltetec.zhangxunbao.mvp.model.CityModel;
import com.beltetec.zhangxunbao.mvp.model.CityModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.CityPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.CityPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.CityActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.CityActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCityComponent implements CityActivityComponent {
  private Provider<com.jess.arms.b.f> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<CityModel> cityModelProvider;

  private Provider<CityContract.Model> cityContractModelProvider;

  private Provider<CityContract.View2> cityContractViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appManagerProvider;

  private Provider<CityPresenter> presenterProvider;

  private MembersInjector<CityActivity> cityActivityMembersInjector;

  /**
   * Reached only from Builder.build, after both inputs have been verified non-null.
   */
  private DaggerCityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Pass-through over a_2.b() with no caching. The captured appComponent is fixed when the
    // anonymous class is created, and a null result throws NullPointerException carrying the
    // message shown.
    this.repositoryManagerProvider =
        new Provider<com.jess.arms.b.f>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public com.jess.arms.b.f get() {
            return Preconditions.checkNotNull(
                appComponent.b(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern over a_2.f().
    this.gsonProvider =
        new Provider<Gson>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                appComponent.f(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern over a_2.a(). It is used by both the model factory and the presenter factory.
    this.applicationProvider =
        new Provider<Application>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.a(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck ensures a single CityModel per component, made on the first get(). The factory's
    // first argument is a MembersInjector that does nothing.
    this.cityModelProvider =
        DoubleCheck.provider(
            CityModelFactory.create(
                MembersInjectors.noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // Wraps the memoized CityModel provider through the module and memoizes the outcome, so every
    // get() returns one CityContract.Model.
    this.cityContractModelProvider =
        DoubleCheck.provider(
            CityModule_ProvideModelFactory.provideModel(
                builder.activityModule, cityModelProvider));

    // Only the module supplies the View2. Memoization keeps it a single object within this
    // component.
    this.cityContractViewProvider =
        DoubleCheck.provider(CityModule_ProvideViewFactory.provideView(builder.activityModule));

    // Uncached wrappers over a_2.c(), a_2.e() and a_2.h() follow, each with the same null rule.
    // Only the presenter factory uses them.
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

    // CityPresenterFactory gets the contract model and view providers, then the four a_2-backed
    // ones. DoubleCheck ensures this component creates the CityPresenter once.
    this.presenterProvider =
        DoubleCheck.provider(
            CityPresenterFactory.create(
                MembersInjectors.noOp(),
                cityContractModelProvider,
                cityContractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // Must follow presenterProvider, which it receives.
    this.cityActivityMembersInjector = CityActivity_MembersInjector.create(presenterProvider);
  }

  /**
   * Passes the activity to the members injector. Activities injected through the same component
   * instance rely on one memoized presenter provider.
   */
  @Override
  public void inject(CityActivity activity) {
    cityActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Stores the two required inputs. The setters fail fast on null and return this for chaining.
   */
  public static final class Builder {
    private com.jess.arms.a.a.a_2 appComponent;

    private CityModule activityModule;

    private Builder() {}

    /**
     * activityModule is tested first, so with both inputs missing the IllegalStateException names
     * CityModule. Each successful call creates a separate component.
     */
    public CityActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(CityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerCityComponent(this);
    }

    /**
     * Later calls replace the stored value. checkNotNull throws before the assignment, so a null
     * never overwrites it.
     */
    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder activityModule(CityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
