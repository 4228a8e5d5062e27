/*
 * Wires JifenDetailActivity to its JifenPresenter. The Builder collects a JifenDetailModule and an
 * app component, and initialize turns them into a graph of providers. inject then hands the
 * presenter to the activity. Values taken from the app component are fetched again on every
 * request through small adapter providers. The ScoreModel, the two module-supplied contract
 * objects and the presenter are each wrapped in DoubleCheck, so each is built lazily once and then
 * reused for the life of this component.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.JifenDetailContractFactory;
import com.beltetec.zhangxunbao.di.module.JifenDetailModule;
import com.beltetec.zhangxunbao.di.module.JifenDetailViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.PointsContract;
import com.beltetec.zhangxunbao.mvp.model.ScoreModel;
import com.beltetec.zhangxunbao.mvp.model.ScoreModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.JifenPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.JifenPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.JifenDetailActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.JifenDetailActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component that builds the presenter for {@link JifenDetailActivity} and injects it.
 */
public final class DaggerJifenDetailComponent implements JifenDetailSubcomponent {
  /**
   * Private, so instances come only from Builder.build, which has already rejected missing inputs;
   * the assert runs only when the JVM has assertions enabled.
   */
  private DaggerJifenDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Call setJifenDetailModule and setAppComponent on the result, then build; skipping either makes
   * build throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives the provider fields as they stand at that moment.
   * Moving the presenter step above the model, view or contract steps would pass it null
   * providers. Only provider objects are made here; the model and presenter are built on the first
   * get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The no-op members injector means no fields of ScoreModel are injected after construction;
    // DoubleCheck caches the first instance, so all later consumers share one model.
    this.jifenDetailModelProvider =
        DoubleCheck.provider(
            ScoreModelFactory.create(
                MembersInjectors.noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));
    // Yields the PointsContract.Model, built by JifenDetailViewFactory from the module and the
    // cached ScoreModel provider.
    this.jifenDetailViewProvider =
        DoubleCheck.provider(
            JifenDetailViewFactory.create(
                builder.jifenDetailModule, jifenDetailModelProvider));
    // Supplies the PointsContract.View2 from the module alone.
    this.jifenDetailContractProvider =
        DoubleCheck.provider(
            JifenDetailContractFactory.create(
                builder.jifenDetailModule));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);
    this.appObjectProvider =
        new AppObjectProvider(builder.appComponent);
    // The presenter gets the Model and View2 providers plus four app-component providers, in the
    // order JifenPresenterFactory.create declares; after the first build every get returns the
    // same presenter.
    this.jifenDetailPresenterProvider =
        DoubleCheck.provider(
            JifenPresenterFactory.create(
                MembersInjectors.noOp(),
                jifenDetailViewProvider,
                jifenDetailContractProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appObjectProvider));
    // Backed by the cached presenter provider, so any presenter the injector takes from it is the
    // one instance of this component.
    this.jifenDetailActivityInjector =
        JifenDetailActivityMembersInjector.create(jifenDetailPresenterProvider);
  }

  /**
   * Valid only on a component returned by build, since initialize has filled the injector by then.
   */
  @Override
  public void inject(JifenDetailActivity activity) {
    jifenDetailActivityInjector.injectMembers(activity);
  }

  /**
   * Each setter returns the builder for chaining and throws NullPointerException on null; calling
   * a setter twice keeps the later value.
   */
  public static final class Builder {
    private JifenDetailModule jifenDetailModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * The module is checked first, so if neither input was set the IllegalStateException names
     * JifenDetailModule.
     */
    public JifenDetailSubcomponent build() {
      if (jifenDetailModule == null) {
        throw new IllegalStateException(JifenDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerJifenDetailComponent(this);
    }

    public Builder setJifenDetailModule(JifenDetailModule jifenDetailModule) {
      this.jifenDetailModule = Preconditions.checkNotNull(jifenDetailModule);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Assigned once in initialize; their declaration order below the Builder has no effect on setup.
   */
  private Provider<JifenPresenter> jifenDetailPresenterProvider;

  private Provider<PointsContract.View2> jifenDetailContractProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appObjectProvider;

  private Provider<PointsContract.Model> jifenDetailViewProvider;

  private Provider<ScoreModel> jifenDetailModelProvider;

  private Provider<com.jess.arms.b.f> repositoryManagerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private MembersInjector<JifenDetailActivity> jifenDetailActivityInjector;

  /**
   * Adapts component.c() to a raw Provider with no cache: each get calls it again, and a null
   * result throws NullPointerException with the given message instead of reaching the presenter.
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
   * Shared by the ScoreModel and the presenter; each get re-reads component.a().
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
   * Same uncached pattern for the com.jess.arms.b.c value from component.h().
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
   * Used only by the ScoreModel factory.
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
   * Used only by the ScoreModel factory; get goes through getGson to component.f().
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
