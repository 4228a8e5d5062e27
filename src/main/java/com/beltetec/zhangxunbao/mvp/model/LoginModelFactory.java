/*
 * Builds LoginModel instances for Dagger. On each get() or newInstance() it asks each of the three
 * providers for a value, constructs a new LoginModel with them, and then hands it to the members
 * injector before returning it. The static create method just calls the constructor, and since
 * nothing is cached, repeated calls produce distinct models.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginModelFactory implements Factory<LoginModel> {

    private final MembersInjector<LoginModel> membersInjector;

    private final Provider<com.jess.arms.b.f> appComponentProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public LoginModelFactory(
            MembersInjector<LoginModel> membersInjector,
            Provider<com.jess.arms.b.f> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // The asserts take effect only with assertions enabled at runtime; otherwise a null
        // provider is accepted here and only fails when get() calls it.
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
    public LoginModel get() {
        // Providers are queried in constructor-argument order, and injection comes after
        // construction, so injected members are not available inside LoginModel's constructor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new LoginModel(
                        appComponentProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    public static Factory<LoginModel> create(
            MembersInjector<LoginModel> membersInjector,
            Provider<com.jess.arms.b.f> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new LoginModelFactory(
                membersInjector, appComponentProvider, gsonProvider, applicationProvider);
    }

    /**
     * Performs exactly what get() does, for use without the Factory interface.
     */
    public LoginModel newInstance() {
        return MembersInjectors.injectMembers(
                        membersInjector,
                        new LoginModel(
                                appComponentProvider.get(),
                                gsonProvider.get(),
                                applicationProvider.get()));
    }
}
