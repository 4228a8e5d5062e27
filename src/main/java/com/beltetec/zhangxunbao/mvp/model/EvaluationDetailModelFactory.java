/*
 * Creates EvaluationDetailModel instances for Dagger from three providers and a members injector.
 * Every get() call pulls a repository manager, a Gson and an Application, constructs a new model,
 * and hands it to the injector, which returns the injected instance.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class EvaluationDetailModelFactory
    implements dagger.internal.Factory<EvaluationDetailModel> {
    private final dagger.MembersInjector<EvaluationDetailModel> membersInjector;

    private final javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider;

    private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    private final javax.inject.Provider<Application> applicationProvider;

    public EvaluationDetailModelFactory(
        dagger.MembersInjector<EvaluationDetailModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        // These checks fire only under enabled assertions; in a normal run any null is simply
        // stored.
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
     * No caching: each call constructs another model. The providers are read in argument order,
     * and members are injected only after construction finishes.
     */
    @Override
    public EvaluationDetailModel get() {
        return MembersInjectors.injectMembers(
            membersInjector,
            new EvaluationDetailModel(
                repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    /**
     * Static factory method that wraps the four arguments exactly as the public constructor does.
     */
    public static dagger.internal.Factory<EvaluationDetailModel> create(
        dagger.MembersInjector<EvaluationDetailModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        return new EvaluationDetailModelFactory(
            membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
