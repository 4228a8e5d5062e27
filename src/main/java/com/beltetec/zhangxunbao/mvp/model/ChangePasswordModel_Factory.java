/*
 * A Dagger factory that makes a new UserModel2 on each get(). It reads the repository manager,
 * Gson and Application from their providers and builds the model with them. It then runs the
 * members injector on that model before returning it. create wraps the four providers in a new
 * factory.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the change-password screen's model, UserModel2, on every get().
 */
public final class ChangePasswordModel_Factory implements Factory<UserModel2> {
  /**
   * Fills any injectable members of UserModel2 after the constructor has run;
   * MembersInjectors.injectMembers hands the same instance back.
   */
  private final MembersInjector<UserModel2> membersInjector;

  private final Provider<com.jess.arms.b.f> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ChangePasswordModel_Factory(
      MembersInjector<UserModel2> membersInjector,
      Provider<com.jess.arms.b.f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.membersInjector = membersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserModel2 get() {
    // The providers are asked again on every call, so each get yields a separate UserModel2. Any
    // sharing of the manager, Gson or Application depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserModel2(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<UserModel2> create(
      MembersInjector<UserModel2> membersInjector,
      Provider<com.jess.arms.b.f> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ChangePasswordModel_Factory(
        membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
