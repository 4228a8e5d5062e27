/*
 * Builds a VoucherPresenter on demand for dependency injection. The constructor stores one
 * provider per presenter constructor argument plus a members injector. Each get() pulls a value
 * from every provider, calls the presenter's constructor and then runs member injection on the new
 * object. No instance is cached, so every get() returns a new presenter, and create() is a static
 * shortcut that yields the same factory as the constructor.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.LogoutContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VoucherPresenterFactory implements Factory<VoucherPresenter> {
  private final MembersInjector<VoucherPresenter> membersInjector;

  /**
   * Supplies the LogoutContract.Model that becomes the presenter's model.
   */
  private final Provider<LogoutContract.Model> presenterProvider;

  private final Provider<LogoutContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.b.c> appManagerProvider;

  public VoucherPresenterFactory(
      MembersInjector<VoucherPresenter> membersInjector,
      Provider<LogoutContract.Model> presenterProvider,
      Provider<LogoutContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.b.c> appManagerProvider) {
    // These asserts only run when Java assertions are enabled; when they are off, a null provider
    // is stored and only fails later, when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public VoucherPresenter get() {
    // Provider values are read in constructor parameter order, and member injection happens after
    // construction, so injected fields are still unset while the constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new VoucherPresenter(presenterProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get()));
  }

  public static Factory<VoucherPresenter> create(
      MembersInjector<VoucherPresenter> membersInjector,
      Provider<LogoutContract.Model> presenterProvider,
      Provider<LogoutContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.b.c> appManagerProvider) {
    // Passes the arguments straight through; no check happens here beyond the constructor's
    // asserts.
    return new VoucherPresenterFactory(
        membersInjector, presenterProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
