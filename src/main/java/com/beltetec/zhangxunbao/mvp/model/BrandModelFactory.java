/*
 * Produces BrandModel objects on demand for Dagger. It combines an f, a Gson and an Application
 * taken from three providers, then runs a members-injection pass. create builds the factory the
 * same way the public constructor does.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BrandModelFactory implements Factory<BrandModel> {
  private final MembersInjector<BrandModel> membersInjector;

  private final Provider<com.jess.arms.b.f> appManager;

  private final Provider<Gson> gson;

  private final Provider<Application> application;

  public BrandModelFactory(
      MembersInjector<BrandModel> membersInjector,
      Provider<com.jess.arms.b.f> appManager,
      Provider<Gson> gson,
      Provider<Application> application) {
    // Assertions are off unless the runtime enables them. When they are on, a null argument fails
    // here rather than inside get().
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
  public BrandModel get() {
    // Each call asks every provider again and constructs a new BrandModel. injectMembers returns
    // that same instance after injecting it.
    return MembersInjectors.injectMembers(
        membersInjector, new BrandModel(appManager.get(), gson.get(), application.get()));
  }

  public static Factory<BrandModel> create(
      MembersInjector<BrandModel> membersInjector,
      Provider<com.jess.arms.b.f> appManager,
      Provider<Gson> gson,
      Provider<Application> application) {
    return new BrandModelFactory(membersInjector, appManager, gson, application);
  }
}
