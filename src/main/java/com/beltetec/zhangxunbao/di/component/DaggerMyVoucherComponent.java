/*
 * Builds the dependency graph for MyVoucherActivity and injects a VoucherPresenter2 into it. A
 * Builder collects an a_2 instance and a MyVoucherModule, and build() rejects either one if it is
 * missing. The private constructor then runs initialize(), which wires the providers in dependency
 * order. Nested adapters forward to methods of a_2, and the module supplies CouponContract.Model
 * and View2, all feeding the presenter. DoubleCheck wraps the model, contract and presenter
 * providers, so one component creates each of them at most once.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.a.a.a_2;
import com.jess.arms.b.c;
import com.jess.arms.b.f;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.MyVoucherModule;
import com.beltetec.zhangxunbao.di.module.MyVoucherModule_ProvideModelFactory;
import com.beltetec.zhangxunbao.di.module.MyVoucherModule_ProvideViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.CouponContract;
import com.beltetec.zhangxunbao.mvp.model.CouponModel2;
import com.beltetec.zhangxunbao.mvp.model.CouponModelFactory2;
import com.beltetec.zhangxunbao.mvp.presenter.VoucherPresenter2;
import com.beltetec.zhangxunbao.mvp.presenter.VoucherPresenterFactory2;
import com.beltetec.zhangxunbao.mvp.ui.activity.MyVoucherActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.MyVoucherActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class DaggerMyVoucherComponent implements MyVoucherSubcomponent {
  /**
   * The three providers below are not cached: every get() calls the matching a_2 method again and
   * null-checks its result.
   */
  private Provider<f> clientFactoryProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Application> applicationProvider;
  /**
   * DoubleCheck makes the first get() build one CouponModel2 from the providers above; later calls
   * on this component return that same object.
   */
  private Provider<CouponModel2> modelProvider;
  private Provider<CouponContract.Model> contractViewProvider;
  private Provider<CouponContract.View2> contractProvider;
  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<c> appManagerProvider;
  /**
   * Cached, so every get() on this component yields one shared VoucherPresenter2.
   */
  private Provider<VoucherPresenter2> presenterProvider;
  private MembersInjector<MyVoucherActivity> injector;

  /**
   * Only Builder.build() calls this, after checking both inputs; the assert runs only when JVM
   * assertions are enabled.
   */
  private DaggerMyVoucherComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignments follow the dependency chain, because a field read before it is assigned is still
   * null and would be handed to the factory as null. For example, modelProvider must be set before
   * contractViewProvider is built from it, and every presenter input before presenterProvider.
   */
  private void initialize(final Builder builder) {  
    this.clientFactoryProvider = new ClientFactoryProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // noOp means CouponModel2 receives no field injection after its constructor runs.
    this.modelProvider =
        DoubleCheck.provider(
            CouponModelFactory2.create(
                MembersInjectors.<CouponModel2>noOp(),
                clientFactoryProvider,
                gsonProvider,
                applicationProvider));
    // builder.myVoucherModule is non-null here because build() refused to proceed without it.
    this.contractViewProvider =
        DoubleCheck.provider(
            MyVoucherModule_ProvideModelFactory.create(
                builder.myVoucherModule, modelProvider));
    this.contractProvider =
        DoubleCheck.provider(
            MyVoucherModule_ProvideViewFactory.create(builder.myVoucherModule));
    // These three a_2 adapters are consumed only by the presenter, so creating them just before it
    // keeps the order valid.
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Arguments are positional: the noOp injector, then model, view, error handler, Application,
    // image loader, and finally the c instance from a_2.h().
    this.presenterProvider =
        DoubleCheck.provider(
            VoucherPresenterFactory2.create(
                MembersInjectors.<VoucherPresenter2>noOp(),
                contractViewProvider,
                contractProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    this.injector = MyVoucherActivityMembersInjector.create(presenterProvider);
  }

  /**
   * Delegates to the injector built in initialize(); any number of activities may be injected
   * through one component, all drawing on the same cached presenter provider.
   */
  @Override
  public void inject(MyVoucherActivity activity) {  
    injector.injectMembers(activity);
  }
  /**
   * Setters may be called in any order; calling one again replaces the earlier value.
   */
  public static final class Builder {
    private a_2 appComponent;

    private MyVoucherModule myVoucherModule;

    private Builder() {  }

    /**
     * The module is checked before a_2, so when both are missing the IllegalStateException names
     * MyVoucherModule. Each successful call returns a new component with its own cached instances.
     */
    public MyVoucherSubcomponent build() {
      if (myVoucherModule == null) {throw new IllegalStateException(MyVoucherModule.class.getCanonicalName() + " must be set");}
      if (appComponent == null) {throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");}
      return new DaggerMyVoucherComponent(this);
  }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null never gets stored;
     * returns this for chaining.
     */
    public Builder appComponent(a_2 appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder myVoucherModule(MyVoucherModule myVoucherModule) {  
      this.myVoucherModule = Preconditions.checkNotNull(myVoucherModule);
      return this;
    }
  }
  /**
   * Adapts a_2.b() to Provider<f>; the a_2 reference is fixed when initialize() creates it.
   */
  private static class ClientFactoryProvider implements Provider<f> {  
    private final a_2 appComponent;

    ClientFactoryProvider(a_2 appComponent) {  
      this.appComponent = appComponent;
    }

    /**
     * A null from b() fails here with NullPointerException and the message below rather than
     * reaching CouponModel2.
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
   * Forwards to a_2.h(), the last provider passed to VoucherPresenterFactory2.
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
