/*
 * Supplies UserDetailsModel instances to Dagger. Each get() call pulls a com.jess.arms.b.f, a Gson
 * and the Application from their providers, passes them to the UserDetailsModel constructor, and
 * then runs the members injector on the new object before returning it. The static create method
 * is a shortcut to the constructor.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import dagger.internal.MembersInjectors;

public final class UserDetailsModelFactory
    implements dagger.internal.Factory<UserDetailsModel> {
    private final dagger.MembersInjector<UserDetailsModel> membersInjector;

    private final javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider;

    private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    private final javax.inject.Provider<Application> applicationProvider;

    public UserDetailsModelFactory(
        dagger.MembersInjector<UserDetailsModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        // These asserts only run when Java assertions are enabled. Without them a null argument is
        // stored silently and fails later, with a NullPointerException, when get() dereferences
        // it.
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
    public UserDetailsModel get() {
        // The members injector runs only after construction, on the finished model. Nothing is
        // cached, so each call builds a new model from the providers' current values.
        return MembersInjectors.injectMembers(
            membersInjector,
            new UserDetailsModel(
                repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
    }

    /**
     * Adds no behavior beyond the constructor and returns the result typed as Dagger's Factory
     * interface.
     */
    public static dagger.internal.Factory<UserDetailsModel> create(
        dagger.MembersInjector<UserDetailsModel> membersInjector,
        javax.inject.Provider<com.jess.arms.b.f> repositoryManagerProvider,
        javax.inject.Provider<com.google.gson.Gson> gsonProvider,
        javax.inject.Provider<Application> applicationProvider) {
        return new UserDetailsModelFactory(
            membersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
