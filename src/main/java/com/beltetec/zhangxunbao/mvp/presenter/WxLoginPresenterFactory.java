/*
 * Creates WxLoginPresenter instances for dependency injection by pairing six providers, one per
 * constructor argument, with a members injector. Each get() reads every provider once, constructs
 * a new presenter, then applies member injection, so nothing is cached between calls. Because the
 * WxLoginPresenter constructor registers with the WeChat SDK, each get() also performs that
 * registration.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.LoginContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WxLoginPresenterFactory implements Factory<WxLoginPresenter> {
  private final MembersInjector<WxLoginPresenter> membersInjector;

  /**
   * Supplies the LoginContract.Model handed to the presenter as its model.
   */
  private final Provider<LoginContract.Model> presenterProvider;

  private final Provider<LoginContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.b.c> appManagerProvider;

  public WxLoginPresenterFactory(
      MembersInjector<WxLoginPresenter> membersInjector,
      Provider<LoginContract.Model> presenterProvider,
      Provider<LoginContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.b.c> appManagerProvider) {
    // These null checks depend on Java assertions being enabled; when they are off, a null
    // provider is only noticed when get() calls it.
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
  public WxLoginPresenter get() {
    // The constructor runs before member injection, so fields filled by membersInjector are still
    // unset while it calls appManager.a() and registers with WeChat.
    return MembersInjectors.injectMembers(membersInjector, new WxLoginPresenter(presenterProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get()));
  }

  public static Factory<WxLoginPresenter> create(
      MembersInjector<WxLoginPresenter> membersInjector,
      Provider<LoginContract.Model> presenterProvider,
      Provider<LoginContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.b.c> appManagerProvider) {
    // A static entry point that gives the same result as calling the constructor with these
    // arguments.
    return new WxLoginPresenterFactory(
        membersInjector, presenterProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
