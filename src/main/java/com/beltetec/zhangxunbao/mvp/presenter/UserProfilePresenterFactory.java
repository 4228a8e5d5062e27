/*
 * Dagger factory that builds a new UserProfilePresenter on every get(). It takes the model, view,
 * error handler, application, image loader and com.jess.arms.b.c instance from their providers and
 * passes them to the constructor in that order. It then runs the members injector on the new
 * object and returns it. Nothing is cached, so each call constructs a fresh presenter.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.UserProfileContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserProfilePresenterFactory implements Factory<UserProfilePresenter> {
  /**
   * Each provider is queried once per get() call; the factory never stores the values they return.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<com.jess.arms.b.c> appManagerProvider;

  private final Provider<UserProfileContract.Model> modelProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserProfileContract.View2> viewProvider;

  private final MembersInjector<UserProfilePresenter> membersInjector;

  public UserProfilePresenterFactory(
      MembersInjector<UserProfilePresenter> membersInjector,
      Provider<UserProfileContract.Model> modelProvider,
      Provider<UserProfileContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.b.c> appManagerProvider) {
    // These null checks are Java assertions, so they run only when assertions are enabled.
    // Otherwise nothing is checked when the factory is constructed.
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
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserProfilePresenter get() {
    // The argument order must match the presenter constructor: model, view, errorHandler,
    // application, imageLoader, appManager. Member injection runs only after the constructor has
    // stored its collaborators.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserProfilePresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static entry point taking the members injector first and the providers in constructor order.
   * It just wraps them in a new factory.
   */
  public static Factory<UserProfilePresenter> create(
      MembersInjector<UserProfilePresenter> membersInjector,
      Provider<UserProfileContract.Model> modelProvider,
      Provider<UserProfileContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.b.c> appManagerProvider) {
    return new UserProfilePresenterFactory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
