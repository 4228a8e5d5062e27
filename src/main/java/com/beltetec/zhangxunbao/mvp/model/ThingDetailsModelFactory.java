package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class ThingDetailsModelFactory
    implements dagger.internal.b<ThingDetailsModel> {
    private final dagger.b<ThingDetailsModel> membersInjector;

    private final javax.a.a_2<com.jess.arms.b.f> repositoryManagerProvider;

    private final javax.a.a_2<com.google.gson.e> gsonProvider;

    private final javax.a.a_2<Application> applicationProvider;

    public ThingDetailsModelFactory(
        dagger.b<ThingDetailsModel> membersInjector,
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
    public ThingDetailsModel get() {
        return MembersInjectors.a(
            membersInjector,
            new ThingDetailsModel(
                repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    public static dagger.internal.b<ThingDetailsModel> create(
        dagger.b<ThingDetailsModel> membersInjector,
        javax.a.a_2<com.jess.arms.b.f> repositoryManagerProvider,
        javax.a.a_2<com.google.gson.e> gsonProvider,
        javax.a.a_2<Application> applicationProvider) {
        return new ThingDetailsModelFactory(
            membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
