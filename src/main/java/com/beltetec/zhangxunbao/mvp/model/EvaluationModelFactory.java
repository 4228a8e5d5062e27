package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class EvaluationModelFactory
    implements dagger.internal.b<EvaluationModel> {
    private final dagger.b<EvaluationModel> membersInjector;

    private final javax.a.a_2<com.jess.arms.b.f> repositoryManagerProvider;

    private final javax.a.a_2<com.google.gson.e> gsonProvider;

    private final javax.a.a_2<Application> applicationProvider;

    public EvaluationModelFactory(
        dagger.b<EvaluationModel> membersInjector,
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
    public EvaluationModel get() {
        return MembersInjectors.a(
            membersInjector,
            new EvaluationModel(
                repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    public static dagger.internal.b<EvaluationModel> create(
        dagger.b<EvaluationModel> membersInjector,
        javax.a.a_2<com.jess.arms.b.f> repositoryManagerProvider,
        javax.a.a_2<com.google.gson.e> gsonProvider,
        javax.a.a_2<Application> applicationProvider) {
        return new EvaluationModelFactory(
            membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
