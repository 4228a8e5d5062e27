/*
 * A Dagger factory for EnterpriseNearbyPresenter. The constructor keeps a members injector and six
 * providers. get() pulls one value from each provider and passes them to the presenter constructor
 * in this order: model, view, error handler, Application, image loader, com.jess.arms.b.c. It then
 * runs the members injector on the new object and returns it. The static create() only forwards to
 * the constructor.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.SettingsContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EnterpriseNearbyPresenterFactory implements Factory<EnterpriseNearbyPresenter> {
  private final MembersInjector<EnterpriseNearbyPresenter> membersInjector;

  private final Provider<SettingsContract.Model> modelProvider;

  private final Provider<SettingsContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.b.c> appManagerProvider;

  public EnterpriseNearbyPresenterFactory(
      MembersInjector<EnterpriseNearbyPresenter> membersInjector,
      Provider<SettingsContract.Model> modelProvider,
      Provider<SettingsContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.b.c> appManagerProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null argument is
    // stored anyway, and the failure shows up only when get() uses it.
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
  public EnterpriseNearbyPresenter get() {
    // Nothing is cached here. Each call creates a separate presenter and asks every provider
    // again, so whether presenters share a model or view is up to those providers.
    return MembersInjectors.injectMembers(
        membersInjector,
        new EnterpriseNearbyPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Gives the same checks and result as calling the constructor, returned under the Factory
   * interface type.
   */
  public static Factory<EnterpriseNearbyPresenter> create(
      MembersInjector<EnterpriseNearbyPresenter> membersInjector,
      Provider<SettingsContract.Model> modelProvider,
      Provider<SettingsContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.b.c> appManagerProvider) {
    return new EnterpriseNearbyPresenterFactory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
