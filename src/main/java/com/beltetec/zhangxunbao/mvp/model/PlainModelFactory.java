/*
 * Builds PlainModel instances for Dagger. Every get() or newInstance() fetches a fresh value from
 * each of the three providers, builds a new PlainModel from them, then lets the members injector
 * process it before returning it. create is simply a static route to the constructor, and with no
 * caching each call gives its own model.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlainModelFactory implements Factory<PlainModel> {

    private final MembersInjector<PlainModel> membersInjector;

    private final Provider<com.jess.arms.b.f> appComponentProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public PlainModelFactory(
            MembersInjector<PlainModel> membersInjector,
            Provider<com.jess.arms.b.f> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
        // null provider passes and breaks later when get() uses it.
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
    public PlainModel get() {
        // Providers are called in the constructor's argument order, and injection runs after the
        // object exists, so injected members are still unset during PlainModel's constructor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PlainModel(
                        appComponentProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    public static Factory<PlainModel> create(
            MembersInjector<PlainModel> membersInjector,
            Provider<com.jess.arms.b.f> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new PlainModelFactory(
                membersInjector, appComponentProvider, gsonProvider, applicationProvider);
    }

    /**
     * Does the same work as get(), but can be called without the Factory interface.
     */
    public PlainModel newInstance() {
        return MembersInjectors.injectMembers(
                        membersInjector,
                        new PlainModel(
                                appComponentProvider.get(),
                                gsonProvider.get(),
                                applicationProvider.get()));
    }
}
