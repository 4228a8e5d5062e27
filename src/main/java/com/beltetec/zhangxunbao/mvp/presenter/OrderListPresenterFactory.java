/*
 * Dagger factory that creates a new OrderListPresenter on each get() call. It reads one value from
 * each of six Providers and passes them to the constructor in order. Before returning the
 * instance, it runs the MembersInjector on it.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.OrderListContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderListPresenterFactory implements Factory<OrderListPresenter> {
   /**
    * Applied only after the constructor returns, so any member injection sees a fully built
    * presenter.
    */
   private final MembersInjector<OrderListPresenter> membersInjector;
   private final Provider<OrderListContract.Model> modelProvider;
   private final Provider<OrderListContract.View2> viewProvider;
   private final Provider<RxErrorHandler> errorHandlerProvider;
   private final Provider<Application> applicationProvider;
   private final Provider<ImageLoader> imageLoaderProvider;
   private final Provider<com.jess.arms.b.c> appManagerProvider;
 
   public OrderListPresenterFactory(MembersInjector<OrderListPresenter> membersInjector, Provider<OrderListContract.Model> modelProvider, Provider<OrderListContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<com.jess.arms.b.c> appManagerProvider) {
     // These asserts run only when assertions are enabled. Otherwise a null provider is accepted
     // here and causes a NullPointerException at get().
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
   public OrderListPresenter get() {
     // Every provider is queried on each call, so whether presenters share collaborators depends
     // on how those providers are scoped, not on this factory.
     return MembersInjectors.injectMembers(membersInjector, new OrderListPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get()));
   }
 
   /**
    * Same as the constructor, with the result typed as Factory.
    */
   public static Factory<OrderListPresenter> create(MembersInjector<OrderListPresenter> membersInjector, Provider<OrderListContract.Model> modelProvider, Provider<OrderListContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<com.jess.arms.b.c> appManagerProvider) {
     return new OrderListPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
   }
 }
