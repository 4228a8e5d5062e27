/*
 * Builds CouponModel instances for Dagger. Each get() or newInstance() takes one fresh value from
 * each of the three providers, constructs a new CouponModel from them, then runs the members
 * injector on it and returns it. The static create method only wraps the constructor, and nothing
 * is cached, so every call gives a separate model.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CouponModelFactory implements Factory<CouponModel> {

    private final MembersInjector<CouponModel> membersInjector;

    private final Provider<com.jess.arms.b.f> appComponentProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public CouponModelFactory(
            MembersInjector<CouponModel> membersInjector,
            Provider<com.jess.arms.b.f> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and the failure shows up later inside get().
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
    public CouponModel get() {
        // Providers are read in constructor-argument order, and injection runs after construction,
        // so injected members are not yet set while CouponModel's constructor runs.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CouponModel(
                        appComponentProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    public static Factory<CouponModel> create(
            MembersInjector<CouponModel> membersInjector,
            Provider<com.jess.arms.b.f> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new CouponModelFactory(
                membersInjector, appComponentProvider, gsonProvider, applicationProvider);
    }

    /**
     * Follows the same steps as get(), but is reachable outside the Factory interface.
     */
    public CouponModel newInstance() {
        return MembersInjectors.injectMembers(
                        membersInjector,
                        new CouponModel(
                                appComponentProvider.get(),
                                gsonProvider.get(),
                                applicationProvider.get()));
    }
}
