/*
 * Creates EvaluationModel instances for Dagger. The factory stores a members injector and
 * providers for the repository manager, Gson and Application. get() constructs a model from fresh
 * provider values and returns it after member injection.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class EvaluationModelFactory
    implements dagger.internal.Factory<EvaluationModel> {
    private final dagger.MembersInjector<EvaluationModel> membersInjector;

    private final javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider;

    private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    private final javax.inject.Provider<Application> applicationProvider;

    public EvaluationModelFactory(
        dagger.MembersInjector<EvaluationModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        // Checked only with assertions on; without them a null provider or injector is kept
        // silently.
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
     * Builds a new model per call. It queries each provider once, in constructor-argument order,
     * then lets the injector finish the instance.
     */
    @Override
    public EvaluationModel get() {
        return MembersInjectors.injectMembers(
            membersInjector,
            new EvaluationModel(
                repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    /**
     * Static creator giving the same result as the four-argument constructor.
     */
    public static dagger.internal.Factory<EvaluationModel> create(
        dagger.MembersInjector<EvaluationModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        return new EvaluationModelFactory(
            membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
