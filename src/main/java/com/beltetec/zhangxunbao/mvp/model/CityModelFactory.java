package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class CityModelFactory
    implements dagger.internal.b<CityModel> {
    private final dagger.b<CityModel> membersInjector;

    private final javax.a.a_2<com.jess.arms.b.f> repositoryManagerProvider;

    private final javax.a.a_2<com.google.gson.e> gsonProvider;

    private final javax.a.a_2<Application> applicationProvider;

    public CityModelFactory(
        dagger.b<CityModel> membersInjector,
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
    public CityModel get() {
        return MembersInjectors.a(
            membersInjector,
            new CityModel(
                repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    public static dagger.internal.b<CityModel> create(
        dagger.b<CityModel> membersInjector,
        javax.a.a_2<com.jess.arms.b.f> repositoryManagerProvider,
        javax.a.a_2<com.google.gson.e> gsonProvider,
        javax.a.a_2<Application> applicationProvider) {
        return new CityModelFactory(
            membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
