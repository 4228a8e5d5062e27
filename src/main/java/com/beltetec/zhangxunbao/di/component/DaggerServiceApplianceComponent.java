/*
 * Assembles the appliance-service screen's dependencies. The builder takes a
 * ServiceApplianceModule and a com.jess.arms.a.a.a_2 app component, and the private constructor
 * runs initialize once. initialize creates delegating providers for the app-level objects, a
 * cached BookingModel, the module's OrderCreateContract.Model and View2 bindings and a cached
 * BookingPresenter, in that dependency order. inject passes a ServiceApplianceActivity to a
 * members injector that pulls from the cached presenter. Objects built here live as long as the
 * component instance that created them.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.ServiceApplianceModule;
import com.beltetec.zhangxunbao.di.module.ServiceApplianceModuleModelFactory;
import com.beltetec.zhangxunbao.di.module.ServiceApplianceModuleViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.OrderCreateContract;
import com.beltetec.zhangxunbao.mvp.model.BookingModel;
import com.beltetec.zhangxunbao.mvp.model.BookingModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.BookingPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.BookingPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.ServiceApplianceActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.ServiceApplianceActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerServiceApplianceComponent implements ServiceApplianceActivityComponent {
  /**
   * OrderCreateContract.Model binding that the module derives from serviceApplianceModel; cached
   * per component.
   */
  private Provider<OrderCreateContract.Model> serviceApplianceView;

  /**
   * OrderCreateContract.View2 binding that the module supplies with no other input; cached per
   * component.
   */
  private Provider<OrderCreateContract.View2> serviceApplianceContract;

  /**
   * Uncached delegate, like the other app-level providers: each get() goes back to the app
   * component.
   */
  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<com.jess.arms.b.f> cacheProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<com.jess.arms.b.c> errorListenerProvider;

  /**
   * Cached BookingPresenter provider read by the activity's members injector.
   */
  private Provider<BookingPresenter> presenterProvider;

  /**
   * Declared last but assigned before the Model binding that needs it; field declaration order has
   * no effect, only assignment order in initialize does.
   */
  private Provider<BookingModel> serviceApplianceModel;

  private MembersInjector<ServiceApplianceActivity> serviceApplianceActivityMembersInjector;

  private DaggerServiceApplianceComponent(ServiceApplianceComponentBuilder builder) {
    // build() is the only caller and passes its own builder, so this holds; it is checked only
    // with assertions enabled.
    assert builder != null;
    initialize(builder);
  }

  public static ServiceApplianceComponentBuilder builder() {
    return new ServiceApplianceComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ServiceApplianceComponentBuilder builder) {
    // Cache, Gson and application providers are assigned before the model factory that captures
    // them.
    this.cacheProvider =
        new ServiceApplianceCacheProvider(builder.appComponent);
    this.gsonProvider = new ServiceApplianceGsonProvider(builder.appComponent);
    this.applicationProvider =
        new ServiceApplianceApplicationProvider(builder.appComponent);
    // The factory gets a no-op members injector, so no field injection runs on the BookingModel;
    // DoubleCheck keeps the first instance for later calls.
    this.serviceApplianceModel =
        DoubleCheck.provider(
            BookingModelFactory.create(
                MembersInjectors.noOp(), cacheProvider, gsonProvider, applicationProvider));
    // Must follow the model assignment; an unassigned serviceApplianceModel field would reach the
    // factory as null.
    this.serviceApplianceView =
        DoubleCheck.provider(
            ServiceApplianceModuleModelFactory.create(
                builder.serviceApplianceModule, serviceApplianceModel));
    this.serviceApplianceContract =
        DoubleCheck.provider(
            ServiceApplianceModuleViewFactory.create(
                builder.serviceApplianceModule));
    this.rxErrorHandlerProvider =
        new ServiceApplianceRxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ServiceApplianceImageLoaderProvider(builder.appComponent);
    this.errorListenerProvider = new ServiceApplianceErrorListenerProvider(builder.appComponent);
    // Both contract bindings and four app-level providers go into the presenter factory; the
    // BookingPresenter is created only when first requested.
    this.presenterProvider =
        DoubleCheck.provider(
            BookingPresenterFactory.create(
                MembersInjectors.noOp(),
                serviceApplianceView,
                serviceApplianceContract,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                errorListenerProvider));
    // Comes last because it captures presenterProvider.
    this.serviceApplianceActivityMembersInjector =
        ServiceApplianceActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ServiceApplianceActivity activity) {
    serviceApplianceActivityMembersInjector.injectMembers(activity);
  }

  public static final class ServiceApplianceComponentBuilder {
    private ServiceApplianceModule serviceApplianceModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private ServiceApplianceComponentBuilder() {}

    /**
     * Checks the module before the app component. For example, a builder given neither throws
     * IllegalStateException naming ServiceApplianceModule. Each successful call returns a new
     * component with its own cached instances.
     */
    public ServiceApplianceActivityComponent build() {
      if (serviceApplianceModule == null) {
        throw new IllegalStateException(
            ServiceApplianceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceApplianceComponent(this);
    }

    /**
     * Fails with NullPointerException on null at once, not at build(); a later call overwrites the
     * stored module.
     */
    public ServiceApplianceComponentBuilder serviceApplianceModule(
        ServiceApplianceModule serviceApplianceModule) {
      this.serviceApplianceModule = Preconditions.checkNotNull(serviceApplianceModule);
      return this;
    }

    /**
     * Same rule for the app component: null throws now, and the last value set wins.
     */
    public ServiceApplianceComponentBuilder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls appComponent.b() on every get() and turns a null result into a NullPointerException with
   * the message shown.
   */
  private static class ServiceApplianceCacheProvider implements Provider<com.jess.arms.b.f> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ServiceApplianceCacheProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.f get() {
      return Preconditions.checkNotNull(
          appComponent.b(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ServiceApplianceApplicationProvider implements Provider<Application> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ServiceApplianceApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls appComponent.a(); both the model and presenter factories use this provider.
     */
    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ServiceApplianceErrorListenerProvider
      implements Provider<com.jess.arms.b.c> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ServiceApplianceErrorListenerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls appComponent.h() for the presenter factory's last argument.
     */
    @Override
    public com.jess.arms.b.c get() {
      return Preconditions.checkNotNull(
          appComponent.h(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ServiceApplianceGsonProvider implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ServiceApplianceGsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls appComponent.f() for the model factory.
     */
    @Override
    public com.google.gson.Gson get() {
      return Preconditions.checkNotNull(
          appComponent.f(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ServiceApplianceImageLoaderProvider
      implements Provider<ImageLoader> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ServiceApplianceImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls appComponent.e() for the presenter factory.
     */
    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ServiceApplianceRxErrorHandlerProvider
      implements Provider<RxErrorHandler> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ServiceApplianceRxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls appComponent.c(), the first app-level argument of the presenter factory.
     */
    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
