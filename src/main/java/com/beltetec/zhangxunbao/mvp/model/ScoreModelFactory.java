/*
 * Builds ScoreModel instances for Dagger. For each get() or newInstance() it reads the three
 * providers once each, creates a new ScoreModel with those values, and runs the members injector
 * on it before returning it. The static create method only wraps the constructor; no instance is
 * kept, so each call produces a different model.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScoreModelFactory implements Factory<ScoreModel> {

    private final MembersInjector<ScoreModel> membersInjector;

    private final Provider<com.jess.arms.b.f> appComponentProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public ScoreModelFactory(
            MembersInjector<ScoreModel> membersInjector,
            Provider<com.jess.arms.b.f> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // The asserts act only when assertions are enabled; otherwise a null provider is stored
        // without complaint and surfaces as a failure in get().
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
    public ScoreModel get() {
        // Providers are read in the order of the constructor's parameters, and injection follows
        // construction, so injected members are not yet set inside ScoreModel's constructor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ScoreModel(
                        appComponentProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    public static Factory<ScoreModel> create(
            MembersInjector<ScoreModel> membersInjector,
            Provider<com.jess.arms.b.f> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new ScoreModelFactory(
                membersInjector, appComponentProvider, gsonProvider, applicationProvider);
    }

    /**
     * Carries out the same steps as get(), for callers outside the Factory interface.
     */
    public ScoreModel newInstance() {
        return MembersInjectors.injectMembers(
                        membersInjector,
                        new ScoreModel(
                                appComponentProvider.get(),
                                gsonProvider.get(),
                                applicationProvider.get()));
    }
}
