/*
 * Creates UserVoucherModel instances for Dagger. It keeps a members injector and providers for the
 * repository manager, Gson and Application. Each get() constructs a fresh model from the provider
 * values and returns it after member injection.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class UserVoucherModelFactory
    implements dagger.internal.Factory<UserVoucherModel> {
    private final dagger.MembersInjector<UserVoucherModel> membersInjector;

    private final javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider;

    private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    private final javax.inject.Provider<Application> applicationProvider;

    public UserVoucherModelFactory(
        dagger.MembersInjector<UserVoucherModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        // Active only when assertions are enabled; in ordinary runs a null is stored without a
        // check.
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
     * Never reuses an instance. The providers are consulted once each, in constructor order, and
     * injection happens after the model exists.
     */
    @Override
    public UserVoucherModel get() {
        return MembersInjectors.injectMembers(
            membersInjector,
            new UserVoucherModel(
                repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    /**
     * Static helper equivalent to invoking the constructor with these four arguments.
     */
    public static dagger.internal.Factory<UserVoucherModel> create(
        dagger.MembersInjector<UserVoucherModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        return new UserVoucherModelFactory(
            membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
