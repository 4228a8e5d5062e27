/*
 * Assembles the dependencies of VoucherListActivity and injects a VoucherListPresenter into it.
 * The Builder stores a VoucherListModule and an a_2 app component, and build() refuses to proceed
 * unless both are set. initialize links uncached adapters over a_2 methods to a VoucherListModel
 * cached per component. That model feeds two cached VoucherContract bindings from the module, and
 * those feed the cached presenter. Construction is lazy: the first request to presenterProvider
 * during injection creates the model, the bindings and the presenter in dependency order.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.VoucherListModule;
import com.beltetec.zhangxunbao.di.module.VoucherListViewModule;
import com.beltetec.zhangxunbao.di.module.VoucherListModelModule;
import com.beltetec.zhangxunbao.mvp.contract.VoucherContract;
import com.beltetec.zhangxunbao.mvp.model.VoucherListModel;
import com.beltetec.zhangxunbao.mvp.model.VoucherListModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.VoucherListPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.VoucherListPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.VoucherListActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.VoucherListActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerVoucherListComponent implements VoucherListActivityComponent {
  private Provider<com.jess.arms.b.f> appManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck ensures a single VoucherListModel per component; the first get() builds it and
   * later calls return it.
   */
  private Provider<VoucherListModel> modelProvider;

  /**
   * Produced by VoucherListViewModule.provideModel over modelProvider and cached, so the
   * VoucherContract.Model is built on the same model.
   */
  private Provider<VoucherContract.Model> viewProvider;

  /**
   * Comes from builder.module with no provider input; cached for the life of this component.
   */
  private Provider<VoucherContract.View2> contractModelProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  /**
   * Uncached, so appComponent.e() is invoked on every get().
   */
  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> errorHandlerProvider;

  private Provider<VoucherListPresenter> presenterProvider;

  private MembersInjector<VoucherListActivity> membersInjector;

  /**
   * Reached only through Builder.build(), which already checked for nulls; the assert applies only
   * when JVM assertions are on.
   */
  private DaggerVoucherListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Keep this sequence, because each factory takes the provider fields' values at the moment it is
   * called. Assigning presenterProvider before imageLoaderProvider, for example, would give the
   * factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(
            VoucherListModelFactory.create(
                MembersInjectors.noOp(),
                appManagerProvider,
                gsonProvider,
                applicationProvider));
    this.viewProvider =
        DoubleCheck.provider(VoucherListViewModule.provideModel(builder.module, modelProvider));
    this.contractModelProvider =
        DoubleCheck.provider(VoucherListModelModule.provideView(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    // The order must match VoucherListPresenterFactory.create: view, contract model,
    // RxErrorHandler, Application, ImageLoader, error handler.
    this.presenterProvider =
        DoubleCheck.provider(
            VoucherListPresenterFactory.create(
                MembersInjectors.noOp(),
                viewProvider,
                contractModelProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                errorHandlerProvider));
    // Placed last because it depends on the completed presenterProvider.
    this.membersInjector = VoucherListActivityMembersInjector.create(presenterProvider);
  }

  /**
   * All injections through this component share the presenter cached in presenterProvider. A
   * component from a new build() starts with none and creates its own.
   */
  @Override
  public void inject(VoucherListActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private VoucherListModule module;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * Null is rejected here with NullPointerException, before build(); calling again replaces the
     * value.
     */
    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(VoucherListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException for the first missing input, checking module before
     * appComponent. Each call creates a separate component with separate caches.
     */
    public VoucherListActivityComponent build() {
      if (module == null) {
        throw new IllegalStateException(VoucherListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerVoucherListComponent(this);
    }
  }

  private static class AppManagerProvider implements Provider<com.jess.arms.b.f> {
    private final com.jess.arms.a.a.a_2 appComponent;

    AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls appComponent.b() each time. A null result raises NullPointerException with this
     * message when the value is first needed, not at build().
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

    /**
     * Returns the Gson from appComponent.f(), which is used only by the model factory.
     */
    @Override
    public Gson get() {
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

    /**
     * Returns appComponent.a(), which is consumed by both the model factory and the presenter
     * factory.
     */
    @Override
    public Application get() {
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

    /**
     * Returns appComponent.c() for the presenter, calling it anew on each get().
     */
    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.c(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the ImageLoader from appComponent.e(); if it is null, the error appears when the
     * presenter is first created.
     */
    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.e(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<com.jess.arms.b.c> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns appComponent.h(), the final argument to the presenter factory.
     */
    @Override
    public com.jess.arms.b.c get() {
      return Preconditions.checkNotNull(
          appComponent.h(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
