/*
 * Builds MessageCenterModel instances for dependency injection. Each get() calls newServiceModel,
 * which pulls the repository manager, Gson and Application from their providers, constructs a new
 * model and hands it to the members injector before returning it. create wraps the constructor as
 * a static entry point.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageCenterModelFactory implements Factory {
    private final MembersInjector<MessageCenterModel> membersInjector;
    private final Provider<f> repositoryManager;
    private final Provider<Gson> gson;
    private final Provider<Application> application;

    public MessageCenterModelFactory(MembersInjector<MessageCenterModel> membersInjector,
                                     Provider<f> repositoryManager,
                                     Provider<Gson> gson,
                                     Provider<Application> application) {
        // The null checks here are Java asserts, which are skipped unless assertions are enabled
        // at runtime.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryManager != null;
        this.repositoryManager = repositoryManager;
        assert gson != null;
        this.gson = gson;
        assert application != null;
        this.application = application;
    }

    public static Factory<MessageCenterModel> create(MembersInjector<MessageCenterModel> membersInjector,
                                                     Provider<f> repositoryManager,
                                                     Provider<Gson> gson,
                                                     Provider<Application> application) {
        return new MessageCenterModelFactory(membersInjector, repositoryManager, gson, application);
    }

    public MessageCenterModel newServiceModel() {
        // The providers are queried on every call, so their own scoping decides whether models
        // share a Gson and an Application.
        return MembersInjectors.injectMembers(membersInjector, new MessageCenterModel(
                repositoryManager.get(), gson.get(), application.get()));
    }

    @Override
    public Object get() {
        // Returned as an Object because the class implements the raw Factory type.
        return newServiceModel();
    }
}
