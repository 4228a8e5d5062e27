/*
 * Dagger factory for BookingModel. Each get() takes the current value from each of its three
 * providers, passes them to a new BookingModel, and runs the members injector on that object
 * before returning it. create is a static shortcut to the constructor.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookingModelFactory implements Factory<BookingModel> {
  private final MembersInjector<BookingModel> membersInjector;

  private final Provider<com.jess.arms.b.f> appManager;

  private final Provider<Gson> gson;

  private final Provider<Application> application;

  public BookingModelFactory(
      MembersInjector<BookingModel> membersInjector,
      Provider<com.jess.arms.b.f> appManager,
      Provider<Gson> gson,
      Provider<Application> application) {
    // These are Java assert statements, so they check for null providers only when assertions are
    // enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appManager != null;
    this.appManager = appManager;
    assert gson != null;
    this.gson = gson;
    assert application != null;
    this.application = application;
  }

  @Override
  public BookingModel get() {
    // Nothing is cached here: two get() calls produce two separate models.
    return MembersInjectors.injectMembers(
        membersInjector, new BookingModel(appManager.get(), gson.get(), application.get()));
  }

  public static Factory<BookingModel> create(
      MembersInjector<BookingModel> membersInjector,
      Provider<com.jess.arms.b.f> appManager,
      Provider<Gson> gson,
      Provider<Application> application) {
    return new BookingModelFactory(membersInjector, appManager, gson, application);
  }
}
