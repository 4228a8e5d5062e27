/*
 * Builds HomeModel instances for Dagger. Every get() or newInstance() pulls a fresh object from
 * each of the three providers, passes them to a new HomeModel, then applies the members injector
 * and returns the same instance. create is a static shortcut to the constructor, and no instance
 * is cached, so each call yields a new model.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeModelFactory implements Factory<HomeModel> {

    private final MembersInjector<HomeModel> membersInjector;

    private final Provider<com.jess.arms.b.f> appComponentProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public HomeModelFactory(
            MembersInjector<HomeModel> membersInjector,
            Provider<com.jess.arms.b.f> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // The null checks are Java asserts, active only when assertions are enabled; without them
        // a null provider is kept and fails at the first get().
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
    public HomeModel get() {
        // Arguments are taken from the providers in constructor order, and member injection
        // follows construction, so injected members are still unset during HomeModel's
        // constructor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new HomeModel(
                        appComponentProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    public static Factory<HomeModel> create(
            MembersInjector<HomeModel> membersInjector,
            Provider<com.jess.arms.b.f> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new HomeModelFactory(
                membersInjector, appComponentProvider, gsonProvider, applicationProvider);
    }

    /**
     * Repeats get() step for step for callers outside the Factory interface.
     */
    public HomeModel newInstance() {
        return MembersInjectors.injectMembers(
                        membersInjector,
                        new HomeModel(
                                appComponentProvider.get(),
                                gsonProvider.get(),
                                applicationProvider.get()));
    }
}
