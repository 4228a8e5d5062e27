/*
 * Supplies OrderPayPresenter instances for Dagger: each get() takes one value from each of the six
 * providers, passes them to the presenter's constructor in order, then hands the new presenter to
 * the members injector and returns it. Nothing is cached here, so every get() builds a new
 * presenter.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.PaymentContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderPayPresenter_Factory implements Factory<OrderPayPresenter> {
  private final MembersInjector<OrderPayPresenter> membersInjector;

  private final Provider<PaymentContract.Model> modelProvider;

  private final Provider<PaymentContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.b.c> appComponentProvider;

  public OrderPayPresenter_Factory(
      MembersInjector<OrderPayPresenter> membersInjector,
      Provider<PaymentContract.Model> modelProvider,
      Provider<PaymentContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.b.c> appComponentProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails only when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public OrderPayPresenter get() {
    // The argument order must match the OrderPayPresenter constructor: model, view, error handler,
    // application, image loader, then app component. Each provider is asked again on every call,
    // so the providers decide whether instances are shared.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrderPayPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appComponentProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor with the same seven arguments.
   */
  public static Factory<OrderPayPresenter> create(
      MembersInjector<OrderPayPresenter> membersInjector,
      Provider<PaymentContract.Model> modelProvider,
      Provider<PaymentContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.b.c> appComponentProvider) {
    return new OrderPayPresenter_Factory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appComponentProvider);
  }
}
