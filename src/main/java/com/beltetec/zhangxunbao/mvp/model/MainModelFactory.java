/*
 * Creates MainModel instances for Dagger. It keeps a members injector and providers for the three
 * values MainModel's constructor takes. On each get() it asks every provider once, builds a fresh
 * MainModel, and runs member injection before returning it.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class MainModelFactory
    implements dagger.internal.Factory<MainModel> {
    private final dagger.MembersInjector<MainModel> membersInjector;

    private final javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider;

    private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    private final javax.inject.Provider<Application> applicationProvider;

    public MainModelFactory(
        dagger.MembersInjector<MainModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        // Null checks that run only when assertions are enabled for the JVM.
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
     * A new MainModel per call. The repository manager, Gson and Application are fetched in that
     * order, and the injector runs on the constructed object.
     */
    @Override
    public MainModel get() {
        return MembersInjectors.injectMembers(
            membersInjector,
            new MainModel(
                repositoryManagerProvider.get(),
                gsonProvider.get(),
                applicationProvider.get()));
    }

    /**
     * Static entry point that forwards its four arguments to the constructor unchanged.
     */
    public static dagger.internal.Factory<MainModel> create(
        dagger.MembersInjector<MainModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        return new MainModelFactory(
            membersInjector,
            repositoryManagerProvider,
            gsonProvider,
            applicationProvider);
    }
}
