/*
 * Creates the dependency graph for PayOrderActivity and injects an OrderPayPresenter into it. Its
 * Builder requires an a_2 instance and a PayOrderModule. Once build() sees both, initialize()
 * chains nested a_2 adapters into PayModelImpl, the module's PaymentContract.Model and View2, the
 * presenter and the activity's injector. DoubleCheck caches PayModelImpl, both contract values and
 * the presenter per component, while the a_2 adapters call through on every request.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.a.a.a_2;
import com.jess.arms.b.c;
import com.jess.arms.b.f;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.PayOrderModule;
import com.beltetec.zhangxunbao.di.module.PayOrderModule_ProvideModelFactory;
import com.beltetec.zhangxunbao.di.module.PayOrderModule_ProvideViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.PaymentContract;
import com.beltetec.zhangxunbao.mvp.model.PayModelImpl;
import com.beltetec.zhangxunbao.mvp.model.PayModelImplFactory;
import com.beltetec.zhangxunbao.mvp.presenter.OrderPayPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.OrderPayPresenter_Factory;
import com.beltetec.zhangxunbao.mvp.ui.activity.PayOrderActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.PayOrderActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class DaggerPayOrderComponent implements PayOrderActivityComponent {
  /**
   * None of these three are cached; each get() re-invokes a_2 and null-checks the result.
   */
  private Provider<f> clientFactoryProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Application> applicationProvider;
  /**
   * Created lazily, once per component, through DoubleCheck.
   */
  private Provider<PayModelImpl> modelProvider;
  private Provider<PaymentContract.Model> contractViewProvider;
  /**
   * PaymentContract.View2 supplied by the module without any other dependency.
   */
  private Provider<PaymentContract.View2> contractProvider;
  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<c> appManagerProvider;
  /**
   * Holds at most one OrderPayPresenter per component once first requested.
   */
  private Provider<OrderPayPresenter> presenterProvider;
  private MembersInjector<PayOrderActivity> injector;

  /**
   * Private, so components exist only through build(), which has checked both inputs; the assert
   * adds a check only when JVM assertions are on.
   */
  private DaggerPayOrderComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order here mirrors dependencies: reading a provider field before its assignment yields null,
   * which would then be passed into the factory. So modelProvider precedes contractViewProvider,
   * the error, image loader and c adapters precede presenterProvider, and injector comes last.
   */
  private void initialize(final Builder builder) {  
    this.clientFactoryProvider = new ClientFactoryProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // With noOp, PayModelImpl gets no members injected; the factory builds it from these three
    // providers alone.
    this.modelProvider =
        DoubleCheck.provider(
            PayModelImplFactory.create(
                MembersInjectors.<PayModelImpl>noOp(),
                clientFactoryProvider,
                gsonProvider,
                applicationProvider));
    // Uses builder.payOrderModule, guaranteed non-null by build().
    this.contractViewProvider =
        DoubleCheck.provider(
            PayOrderModule_ProvideModelFactory.create(
                builder.payOrderModule, modelProvider));
    this.contractProvider =
        DoubleCheck.provider(
            PayOrderModule_ProvideViewFactory.create(builder.payOrderModule));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Arguments are passed positionally: injector, model, view, error handler, Application, image
    // loader, then c.
    this.presenterProvider =
        DoubleCheck.provider(
            OrderPayPresenter_Factory.create(
                MembersInjectors.<OrderPayPresenter>noOp(),
                contractViewProvider,
                contractProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    this.injector = PayOrderActivityMembersInjector.create(presenterProvider);
  }

  /**
   * Applies the injector prepared in initialize() to the activity; repeated calls reuse the same
   * cached providers.
   */
  @Override
  public void inject(PayOrderActivity activity) {  
    injector.injectMembers(activity);
  }

  /**
   * Collects inputs in any order; a later call to a setter replaces the earlier value.
   */
  public static final class Builder {
    private a_2 appComponent;

    private PayOrderModule payOrderModule;

    private Builder() {  }

    /**
     * Validates payOrderModule first, so that module is named when both are missing; each success
     * returns an independent component.
     */
    public PayOrderActivityComponent build() {
      if (payOrderModule == null) {throw new IllegalStateException(PayOrderModule.class.getCanonicalName() + " must be set");}
      if (appComponent == null) {throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");}
      return new DaggerPayOrderComponent(this);
  }

    /**
     * Preconditions.checkNotNull raises NullPointerException for null, so build() never sees a
     * null stored here.
     */
    public Builder appComponent(a_2 appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder payOrderModule(PayOrderModule payOrderModule) {  
      this.payOrderModule = Preconditions.checkNotNull(payOrderModule);
      return this;
    }
  }

  /**
   * Adapter that keeps the a_2 from initialize() and forwards to its b() method.
   */
  private static class ClientFactoryProvider implements Provider<f> {  
    private final a_2 appComponent;

    ClientFactoryProvider(a_2 appComponent) {  
      this.appComponent = appComponent;
    }

    /**
     * A null from b() becomes a NullPointerException with the message below instead of reaching
     * PayModelImpl.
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

  /**
   * Forwards to a_2.c(); consumed only by the presenter.
   */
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
   * Forwards to a_2.h(), the presenter's final argument.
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
