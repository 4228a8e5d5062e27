/*
 * Assembles what OrderDetailsActivity needs and injects an OrderDetailPresenter into it. Control
 * runs from the Builder through build(), the private constructor and initialize(), then to
 * inject(). The builder collects an a_2 instance and an OrderDetailModule. initialize() links the
 * nested a_2 adapters, OrderDetailModel, the module's contract Model and View2, and the presenter.
 * DoubleCheck wraps the model, both contract providers and the presenter, so one component creates
 * each at most once.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.a.a.a_2;
import com.jess.arms.b.c;
import com.jess.arms.b.f;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.OrderDetailModule;
import com.beltetec.zhangxunbao.di.module.OrderDetailModule_ProvideModelFactory;
import com.beltetec.zhangxunbao.di.module.OrderDetailModule_ProvideViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.OrderDetailContract;
import com.beltetec.zhangxunbao.mvp.model.OrderDetailModel;
import com.beltetec.zhangxunbao.mvp.model.OrderDetailModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.OrderDetailPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.OrderDetailPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.OrderDetailsActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.OrderDetailsActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class DaggerOrderDetailsComponent implements OrderDetailsActivityComponent {
  /**
   * Uncached adapters over a_2; a get() on any of them calls a_2 again.
   */
  private Provider<f> clientFactoryProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Application> applicationProvider;
  /**
   * The first get() creates the OrderDetailModel; every later get() on this component returns it.
   */
  private Provider<OrderDetailModel> modelProvider;
  /**
   * OrderDetailContract.Model from the module, derived from the cached OrderDetailModel and cached
   * itself.
   */
  private Provider<OrderDetailContract.Model> contractViewProvider;
  private Provider<OrderDetailContract.View2> contractProvider;
  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<c> appManagerProvider;
  private Provider<OrderDetailPresenter> presenterProvider;
  /**
   * Assigned last in initialize() and used by inject(); the constructor leaves it set before any
   * caller can reach the component.
   */
  private MembersInjector<OrderDetailsActivity> injector;

  /**
   * Called only by build(); the assert is skipped unless JVM assertions are enabled, so the
   * effective guard is build()'s null checks.
   */
  private DaggerOrderDetailsComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Statement order matters: each provider is passed to a later factory, and a field read before
   * its assignment would pass null. The chain runs from the three a_2 adapters to modelProvider,
   * then contractViewProvider, which with contractProvider feeds presenterProvider, which feeds
   * injector.
   */
  private void initialize(final Builder builder) {  
    this.clientFactoryProvider = new ClientFactoryProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // noOp: OrderDetailModel has no members injected, so it depends only on what the factory takes
    // from these providers.
    this.modelProvider =
        DoubleCheck.provider(
            OrderDetailModelFactory.create(
                MembersInjectors.<OrderDetailModel>noOp(),
                clientFactoryProvider,
                gsonProvider,
                applicationProvider));
    this.contractViewProvider =
        DoubleCheck.provider(
            OrderDetailModule_ProvideModelFactory.create(
                builder.orderDetailModule, modelProvider));
    this.contractProvider =
        DoubleCheck.provider(
            OrderDetailModule_ProvideViewFactory.create(builder.orderDetailModule));
    // Needed only by the presenter below, so they are created right before it.
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter's six providers mix cached module values with uncached a_2 lookups.
    this.presenterProvider =
        DoubleCheck.provider(
            OrderDetailPresenterFactory.create(
                MembersInjectors.<OrderDetailPresenter>noOp(),
                contractViewProvider,
                contractProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    this.injector = OrderDetailsActivityMembersInjector.create(presenterProvider);
  }

  /**
   * Any number of activities can be passed through the same component; they all rely on the one
   * injector built in initialize().
   */
  @Override
  public void inject(OrderDetailsActivity activity) {  
    injector.injectMembers(activity);
  }

  public static final class Builder {
    private a_2 appComponent;

    private OrderDetailModule orderDetailModule;

    private Builder() {  }

    /**
     * Checks OrderDetailModule before a_2, so that module is named when both are missing;
     * otherwise returns a new component with its own cached objects.
     */
    public OrderDetailsActivityComponent build() {
      if (orderDetailModule == null) {throw new IllegalStateException(OrderDetailModule.class.getCanonicalName() + " must be set");}
      if (appComponent == null) {throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");}
      return new DaggerOrderDetailsComponent(this);
  }

    public Builder appComponent(a_2 appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A null module throws NullPointerException at once; a second call overwrites the first
     * module.
     */
    public Builder orderDetailModule(OrderDetailModule orderDetailModule) {  
      this.orderDetailModule = Preconditions.checkNotNull(orderDetailModule);
      return this;
    }
  }

  /**
   * Adapter over a_2.b(), fixed to the a_2 given by initialize().
   */
  private static class ClientFactoryProvider implements Provider<f> {  
    private final a_2 appComponent;

    ClientFactoryProvider(a_2 appComponent) {  
      this.appComponent = appComponent;
    }

    /**
     * Fails with NullPointerException and the message below if b() returns null.
     */
    @Override
    public f get() {  
      return Preconditions.checkNotNull(
      appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {  
    private final a_2 appComponent;

    GsonProvider(a_2 appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {  
      return Preconditions.checkNotNull(
      appComponent.f(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to a_2.a(); the Application it returns is used by both the model and the presenter.
   */
  private static class ApplicationProvider implements Provider<Application> {  
    private final a_2 appComponent;

    ApplicationProvider(a_2 appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {  
      return Preconditions.checkNotNull(
      appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {  
    private final a_2 appComponent;

    ErrorHandlerProvider(a_2 appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {  
      return Preconditions.checkNotNull(
      appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {  
    private final a_2 appComponent;

    ImageLoaderProvider(a_2 appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {  
      return Preconditions.checkNotNull(
      appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to a_2.h(), which supplies the presenter's last argument.
   */
  private static class AppManagerProvider implements Provider<c> {  
    private final a_2 appComponent;

    AppManagerProvider(a_2 appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public c get() {  
      return Preconditions.checkNotNull(
      appComponent.h(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
