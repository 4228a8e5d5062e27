/*
 * Supplies MessageListModel objects to the injection graph. newMessageModel takes one value from
 * each provider, passes them to the constructor, then lets the members injector fill in fields on
 * the new object; get() forwards to it, and create is the static way to build the factory.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageListModelFactory implements Factory {
    private final MembersInjector<MessageListModel> membersInjector;
    private final Provider<f> repositoryManager;
    private final Provider<Gson> gson;
    private final Provider<Application> application;

    public MessageListModelFactory(MembersInjector<MessageListModel> membersInjector,
                                   Provider<f> repositoryManager,
                                   Provider<Gson> gson,
                                   Provider<Application> application) {
        // The asserts guard against null providers only when assertions are enabled; with them
        // disabled, a null is kept and shows up as a NullPointerException on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryManager != null;
        this.repositoryManager = repositoryManager;
        assert gson != null;
        this.gson = gson;
        assert application != null;
        this.application = application;
    }

    public static Factory<MessageListModel> create(MembersInjector<MessageListModel> membersInjector,
                                                   Provider<f> repositoryManager,
                                                   Provider<Gson> gson,
                                                   Provider<Application> application) {
        return new MessageListModelFactory(membersInjector, repositoryManager, gson, application);
    }

    public MessageListModel newMessageModel() {
        // A new model is created on every call; the injector runs after construction, so injected
        // fields are not yet set inside the constructor.
        return MembersInjectors.injectMembers(membersInjector, new MessageListModel(
                repositoryManager.get(), gson.get(), application.get()));
    }

    @Override
    public Object get() {
        // The raw Factory interface makes this return an Object.
        return newMessageModel();
    }
}
