/*
 * Dagger factory that assembles PayModelImpl. get() reads the three providers, passes their values
 * to the PayModelImpl constructor, and lets the members injector act on the object before
 * returning it. create wraps the constructor for static use.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayModelImplFactory implements Factory<PayModelImpl> {
  private final MembersInjector<PayModelImpl> membersInjector;

  private final Provider<f> appManager;

  private final Provider<Gson> gson;

  private final Provider<Application> application;

  public PayModelImplFactory(
      MembersInjector<PayModelImpl> membersInjector,
      Provider<f> appManager,
      Provider<Gson> gson,
      Provider<Application> application) {
    // These assert-based checks run only when assertions are enabled and are skipped otherwise.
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
  public PayModelImpl get() {
    // A fresh PayModelImpl is made on every call; nothing is kept between calls.
    return MembersInjectors.injectMembers(
        membersInjector, new PayModelImpl(appManager.get(), gson.get(), application.get()));
  }

  public static Factory<PayModelImpl> create(
      MembersInjector<PayModelImpl> membersInjector,
      Provider<f> appManager,
      Provider<Gson> gson,
      Provider<Application> application) {
    return new PayModelImplFactory(membersInjector, appManager, gson, application);
  }
}
