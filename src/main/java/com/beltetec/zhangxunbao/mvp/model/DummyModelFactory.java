/*
 * Creates DummyModel instances for Dagger. It keeps the three constructor-argument providers and a
 * members injector. Each get() constructs a model from fresh provider values and then runs member
 * injection on it.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class DummyModelFactory
    implements dagger.internal.Factory<DummyModel> {
  private final dagger.MembersInjector<DummyModel> membersInjector;

  private final javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  public DummyModelFactory(
      dagger.MembersInjector<DummyModel> membersInjector,
      javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<Application> applicationProvider) {
    // Enforced only when Java assertions are enabled; with them off, null arguments are stored
    // without complaint.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Produces a separate DummyModel on each call. It asks the repository-manager, Gson and
   * Application providers once each, in that order, and injection runs after the constructor.
   */
  @Override
  public DummyModel get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new DummyModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static shortcut equivalent to calling the constructor with the same four arguments.
   */
  public static dagger.internal.Factory<DummyModel> create(
      dagger.MembersInjector<DummyModel> membersInjector,
      javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<Application> applicationProvider) {
    return new DummyModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
