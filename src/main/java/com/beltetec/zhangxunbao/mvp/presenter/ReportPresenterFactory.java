/*
 * Builds ReportPresenter objects for Dagger injection. The constructor keeps one Provider for each
 * of the six constructor arguments, plus a MembersInjector. get() pulls a fresh value from every
 * provider, builds the presenter, and runs member injection on it before returning. Nothing is
 * cached, so each call produces a new presenter. create only wraps the constructor.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.DummyContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReportPresenterFactory implements Factory<ReportPresenter> {
  /**
   * Runs after the constructor on each new presenter to fill any injected fields or methods.
   */
  private final MembersInjector<ReportPresenter> membersInjector;

  private final Provider<DummyContract.Model> modelProvider;

  private final Provider<DummyContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.b.c> appManagerProvider;

  public ReportPresenterFactory(
      MembersInjector<ReportPresenter> membersInjector,
      Provider<DummyContract.Model> modelProvider,
      Provider<DummyContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.b.c> appManagerProvider) {
    // Checked only when Java assertions are on; otherwise a null provider is accepted here and
    // fails at get().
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
  public ReportPresenter get() {
    // The argument order must match ReportPresenter's constructor: model, view, error handler,
    // application, image loader, app manager.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ReportPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static equivalent of the constructor, returning the Factory interface type.
   */
  public static Factory<ReportPresenter> create(
      MembersInjector<ReportPresenter> membersInjector,
      Provider<DummyContract.Model> modelProvider,
      Provider<DummyContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.b.c> appManagerProvider) {
    return new ReportPresenterFactory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
