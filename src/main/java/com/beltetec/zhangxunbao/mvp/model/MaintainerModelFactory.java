/*
 * Builds MaintainerModel instances for Dagger. Each get() or newInstance() draws one value from
 * each of the three providers, constructs a new MaintainerModel from them, runs the members
 * injector on it, and returns it. The static create method only forwards to the constructor.
 * Nothing is cached, so every call results in a separate model.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MaintainerModelFactory implements Factory<MaintainerModel> {

    private final MembersInjector<MaintainerModel> membersInjector;

    private final Provider<com.jess.arms.b.f> appComponentProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public MaintainerModelFactory(
            MembersInjector<MaintainerModel> membersInjector,
            Provider<com.jess.arms.b.f> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // Java asserts guard these assignments only when assertions are switched on; with them off
        // a null provider is stored and the error appears later in get().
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
    public MaintainerModel get() {
        // Values come from the providers in the order the constructor takes them. Member injection
        // happens only after construction, so injected members are unset inside MaintainerModel's
        // constructor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new MaintainerModel(
                        appComponentProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    public static Factory<MaintainerModel> create(
            MembersInjector<MaintainerModel> membersInjector,
            Provider<com.jess.arms.b.f> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new MaintainerModelFactory(
                membersInjector, appComponentProvider, gsonProvider, applicationProvider);
    }

    /**
     * Identical steps to get(), exposed for callers that do not go through the Factory interface.
     */
    public MaintainerModel newInstance() {
        return MembersInjectors.injectMembers(
                        membersInjector,
                        new MaintainerModel(
                                appComponentProvider.get(),
                                gsonProvider.get(),
                                applicationProvider.get()));
    }
}
