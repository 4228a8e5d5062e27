package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class DummyModelFactory
    implements dagger.internal.b<DummyModel> {
  private final dagger.b<DummyModel> membersInjector;

  private final javax.a.a_2<com.jess.arms.b.f> repositoryManagerProvider;

  private final javax.a.a_2<com.google.gson.e> gsonProvider;

  private final javax.a.a_2<Application> applicationProvider;

  public DummyModelFactory(
      dagger.b<DummyModel> membersInjector,
      javax.a.a_2<com.jess.arms.b.f> repositoryManagerProvider,
      javax.a.a_2<com.google.gson.e> gsonProvider,
      javax.a.a_2<Application> applicationProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DummyModel get() {
    return MembersInjectors.a(
        membersInjector,
        new DummyModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static dagger.internal.b<DummyModel> create(
      dagger.b<DummyModel> membersInjector,
      javax.a.a_2<com.jess.arms.b.f> repositoryManagerProvider,
      javax.a.a_2<com.google.gson.e> gsonProvider,
      javax.a.a_2<Application> applicationProvider) {
    return new DummyModelFactory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
