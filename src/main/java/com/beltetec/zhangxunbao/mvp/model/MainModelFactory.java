package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class MainModelFactory
    implements dagger.internal.b<MainModel> {
    private final dagger.b<MainModel> membersInjector;

    private final javax.a.a_2<com.jess.arms.b.f> repositoryManagerProvider;

    private final javax.a.a_2<com.google.gson.e> gsonProvider;

    private final javax.a.a_2<Application> applicationProvider;

    public MainModelFactory(
        dagger.b<MainModel> membersInjector,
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
    public MainModel get() {
        return MembersInjectors.a(
            membersInjector,
            new MainModel(
                repositoryManagerProvider.get(),
                gsonProvider.get(),
                applicationProvider.get()));
    }

    public static dagger.internal.b<MainModel> create(
        dagger.b<MainModel> membersInjector,
        javax.a.a_2<com.jess.arms.b.f> repositoryManagerProvider,
        javax.a.a_2<com.google.gson.e> gsonProvider,
        javax.a.a_2<Application> applicationProvider) {
        return new MainModelFactory(
            membersInjector,
            repositoryManagerProvider,
            gsonProvider,
            applicationProvider);
    }
}
