/*
 * Wires the dependencies of OrderFragment and injects an OrderListPresenter into it. Builder must
 * receive an a_2 instance and a FragmentModule before build() will create the component. The
 * component's constructor calls initialize() once to link every provider. Values from a_2 are
 * fetched through small nested adapters on each request. PayModel, the module's
 * OrderListContract.Model and View2, and the presenter are wrapped in DoubleCheck and created once
 * per component.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.a.a.a_2;
import com.jess.arms.b.c;
import com.jess.arms.b.f;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.FragmentModule;
import com.beltetec.zhangxunbao.di.module.FragmentModule_ProvideModelFactory;
import com.beltetec.zhangxunbao.di.module.FragmentModule_ProvideViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.OrderListContract;
import com.beltetec.zhangxunbao.mvp.model.PayModel;
import com.beltetec.zhangxunbao.mvp.model.PayModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.OrderListPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.OrderListPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.fragment.OrderFragment;
import com.beltetec.zhangxunbao.mvp.ui.fragment.OrderFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class DaggerOrderComponent implements OrderFragmentComponent {
  /**
   * Plain a_2 adapters: nothing is cached, so each get() repeats the a_2 call.
   */
  private Provider<f> clientFactoryProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Application> applicationProvider;
  /**
   * One PayModel per component, created lazily on the first get().
   */
  private Provider<PayModel> modelProvider;
  private Provider<OrderListContract.Model> contractViewProvider;
  private Provider<OrderListContract.View2> contractProvider;
  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<c> appManagerProvider;
  /**
   * Shared by every fragment injected through this component, since DoubleCheck keeps the first
   * OrderListPresenter.
   */
  private Provider<OrderListPresenter> presenterProvider;
  private MembersInjector<OrderFragment> injector;

  /**
   * Reached only from build(), so both builder fields are known to be non-null; the assert is
   * evaluated only with JVM assertions on.
   */
  private DaggerOrderComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Runs once per component. A provider field must be assigned before any later line passes it on,
   * because an unassigned field still reads null. For example, modelProvider feeds
   * contractViewProvider, and both contract providers feed presenterProvider.
   */
  private void initialize(final Builder builder) {  
    this.clientFactoryProvider = new ClientFactoryProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // With noOp, nothing is injected into PayModel after creation, so it gets only what the
    // factory builds from these three providers.
    this.modelProvider =
        DoubleCheck.provider(
            PayModelFactory.create(
                MembersInjectors.<PayModel>noOp(),
                clientFactoryProvider,
                gsonProvider,
                applicationProvider));
    this.contractViewProvider =
        DoubleCheck.provider(
            FragmentModule_ProvideModelFactory.create(
                builder.fragmentModule, modelProvider));
    // View2 comes from the module alone and depends on no other provider.
    this.contractProvider =
        DoubleCheck.provider(
            FragmentModule_ProvideViewFactory.create(builder.fragmentModule));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Seven arguments in the positional order OrderListPresenterFactory.create expects; only the
    // contract providers are cached, and the rest re-query a_2.
    this.presenterProvider =
        DoubleCheck.provider(
            OrderListPresenterFactory.create(
                MembersInjectors.<OrderListPresenter>noOp(),
                contractViewProvider,
                contractProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    this.injector = OrderFragmentMembersInjector.create(presenterProvider);
  }

  /**
   * Fills the fragment's injected members; any presenter the injector obtains comes from the
   * cached presenterProvider.
   */
  @Override
  public void inject(OrderFragment fragment) {  
    injector.injectMembers(fragment);
  }

  /**
   * Holds the two required inputs until build(); there is no default for either.
   */
  public static final class Builder {
    private a_2 appComponent;

    private FragmentModule fragmentModule;

    private Builder() {  }

    /**
     * FragmentModule is validated first, so with both absent the error names it; each call yields
     * a fresh component with separate cached objects.
     */
    public OrderFragmentComponent build() {
      if (fragmentModule == null) {throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");}
      if (appComponent == null) {throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");}
      return new DaggerOrderComponent(this);
  }

    /**
     * Null is rejected immediately with NullPointerException rather than at build().
     */
    public Builder appComponent(a_2 appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {  
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Each adapter keeps the a_2 passed in by initialize() and forwards get() to one a_2 method;
   * this one calls b().
   */
  private static class ClientFactoryProvider implements Provider<f> {  
    private final a_2 appComponent;

    ClientFactoryProvider(a_2 appComponent) {  
      this.appComponent = appComponent;
    }

    /**
     * checkNotNull turns a null from b() into a NullPointerException with the message below.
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
   * Forwards to a_2.h(); the result becomes the presenter's last provider argument.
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
