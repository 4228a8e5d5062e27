/*
 * Builds EvaluatePresenter objects for Dagger injection. It holds one Provider per constructor
 * argument, plus a MembersInjector. Each get() asks every provider for a value, calls the
 * constructor with them, and runs the members injector on the new object before returning it. This
 * factory keeps no instance, so every call returns a separate presenter. create is a static path
 * to the same constructor.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.EvaluationContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EvaluatePresenterFactory implements Factory<EvaluatePresenter> {
  /**
   * Applied to each presenter after construction to fill any injected fields or methods.
   * Constructor arguments come from the providers instead.
   */
  private final MembersInjector<EvaluatePresenter> membersInjector;

  private final Provider<EvaluationContract.Model> modelProvider;

  private final Provider<EvaluationContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.b.c> appManagerProvider;

  public EvaluatePresenterFactory(
      MembersInjector<EvaluatePresenter> membersInjector,
      Provider<EvaluationContract.Model> modelProvider,
      Provider<EvaluationContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.b.c> appManagerProvider) {
    // These asserts run only when Java assertions are enabled. With assertions off, a null is
    // stored and fails later inside get().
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
  public EvaluatePresenter get() {
    // Provider values are passed in constructor order: model, view, error handler, application,
    // image loader, then app manager.
    return MembersInjectors.injectMembers(
        membersInjector,
        new EvaluatePresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Same as calling the constructor, but the result is typed as the Factory interface.
   */
  public static Factory<EvaluatePresenter> create(
      MembersInjector<EvaluatePresenter> membersInjector,
      Provider<EvaluationContract.Model> modelProvider,
      Provider<EvaluationContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.b.c> appManagerProvider) {
    return new EvaluatePresenterFactory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
