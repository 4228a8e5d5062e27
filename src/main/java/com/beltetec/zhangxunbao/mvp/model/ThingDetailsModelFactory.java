/*
 * Creates ThingDetailsModel instances for Dagger. Three providers supply the constructor arguments
 * and a members injector completes each object. Every get() returns a newly built and injected
 * model.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class ThingDetailsModelFactory
    implements dagger.internal.Factory<ThingDetailsModel> {
    private final dagger.MembersInjector<ThingDetailsModel> membersInjector;

    private final javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider;

    private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    private final javax.inject.Provider<Application> applicationProvider;

    public ThingDetailsModelFactory(
        dagger.MembersInjector<ThingDetailsModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        // Effective only under enabled assertions; otherwise any null argument is stored as is.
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
     * Each call constructs a distinct model. It pulls the repository manager, Gson and Application
     * once each, in that order, and injects members afterwards.
     */
    @Override
    public ThingDetailsModel get() {
        return MembersInjectors.injectMembers(
            membersInjector,
            new ThingDetailsModel(
                repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    /**
     * Static method returning the same factory the public constructor would.
     */
    public static dagger.internal.Factory<ThingDetailsModel> create(
        dagger.MembersInjector<ThingDetailsModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        return new ThingDetailsModelFactory(
            membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
