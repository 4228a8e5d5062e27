/*
 * Creates CityModel instances for Dagger. The factory holds one provider for each constructor
 * argument plus a members injector. Each get() pulls fresh values from the providers, constructs
 * the model, and passes it through the injector before returning it.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class CityModelFactory
    implements dagger.internal.Factory<CityModel> {
    private final dagger.MembersInjector<CityModel> membersInjector;

    private final javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider;

    private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    private final javax.inject.Provider<Application> applicationProvider;

    public CityModelFactory(
        dagger.MembersInjector<CityModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        // These null checks act only when the JVM runs with assertions enabled; otherwise each
        // argument is stored exactly as given.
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
     * Every call builds a new CityModel rather than reusing one. Providers are queried in
     * constructor order (repository manager, Gson, Application), and member injection runs on the
     * finished object.
     */
    @Override
    public CityModel get() {
        return MembersInjectors.injectMembers(
            membersInjector,
            new CityModel(
                repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    /**
     * Static entry point that returns the same factory the constructor would build from these four
     * arguments.
     */
    public static dagger.internal.Factory<CityModel> create(
        dagger.MembersInjector<CityModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        return new CityModelFactory(
            membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
