/*
 * Creates VoucherListModel instances for Dagger. It stores three providers for the constructor
 * arguments plus a members injector. Every get() builds a new model from fresh provider values and
 * returns it after the injector has run on it.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class VoucherListModelFactory
    implements dagger.internal.Factory<VoucherListModel> {
    private final dagger.MembersInjector<VoucherListModel> membersInjector;

    private final javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider;

    private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    private final javax.inject.Provider<Application> applicationProvider;

    public VoucherListModelFactory(
        dagger.MembersInjector<VoucherListModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        // These checks work only when the JVM has assertions turned on; otherwise null arguments
        // pass through.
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
     * Produces a separate model per call. The repository manager, Gson and Application providers
     * are each asked once, in that order, before injection.
     */
    @Override
    public VoucherListModel get() {
        return MembersInjectors.injectMembers(
            membersInjector,
            new VoucherListModel(
                repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    /**
     * Static factory method that passes its four arguments straight to the constructor.
     */
    public static dagger.internal.Factory<VoucherListModel> create(
        dagger.MembersInjector<VoucherListModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        return new VoucherListModelFactory(
            membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
