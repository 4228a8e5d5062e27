package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class EvaluationDetailModelFactory
    implements dagger.internal.b<EvaluationDetailModel> {
    private final dagger.b<EvaluationDetailModel> membersInjector;

    private final javax.a.a_2<com.jess.arms.b.f> repositoryManagerProvider;

    private final javax.a.a_2<com.google.gson.e> gsonProvider;

    private final javax.a.a_2<Application> applicationProvider;

    public EvaluationDetailModelFactory(
        dagger.b<EvaluationDetailModel> membersInjector,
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
    public EvaluationDetailModel get() {
        return MembersInjectors.a(
            membersInjector,
            new EvaluationDetailModel(
                repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    public static dagger.internal.b<EvaluationDetailModel> create(
        dagger.b<EvaluationDetailModel> membersInjector,
        javax.a.a_2<com.jess.arms.b.f> repositoryManagerProvider,
        javax.a.a_2<com.google.gson.e> gsonProvider,
        javax.a.a_2<Application> applicationProvider) {
        return new EvaluationDetailModelFactory(
            membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
