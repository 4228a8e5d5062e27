/*
 * Builds WorkModel instances for Dagger. Each get() or newInstance() obtains a fresh value from
 * each of the three providers, constructs a new WorkModel from them, applies the members injector,
 * and returns it. create is a static wrapper around the constructor, and since nothing is cached,
 * every call hands back a separate model.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WorkModelFactory implements Factory<WorkModel> {

    private final MembersInjector<WorkModel> membersInjector;

    private final Provider<com.jess.arms.b.f> appComponentProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public WorkModelFactory(
            MembersInjector<WorkModel> membersInjector,
            Provider<com.jess.arms.b.f> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // Null checks here are asserts, so they run only with assertions enabled; otherwise a null
        // provider is saved and only fails once get() calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appComponentProvider != null;
        this.appComponentProvider = appComponentProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public WorkModel get() {
        // Providers are read in constructor-argument order, and member injection runs after
        // construction, so injected members are unset inside WorkModel's constructor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new WorkModel(
                        appComponentProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    public static Factory<WorkModel> create(
            MembersInjector<WorkModel> membersInjector,
            Provider<com.jess.arms.b.f> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new WorkModelFactory(
                membersInjector, appComponentProvider, gsonProvider, applicationProvider);
    }

    /**
     * Mirrors get() exactly, for use outside the Factory interface.
     */
    public WorkModel newInstance() {
        return MembersInjectors.injectMembers(
                        membersInjector,
                        new WorkModel(
                                appComponentProvider.get(),
                                gsonProvider.get(),
                                applicationProvider.get()));
    }
}
