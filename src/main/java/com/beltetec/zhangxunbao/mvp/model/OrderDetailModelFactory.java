/*
 * Factory that creates a new OrderDetailModel each time get() is called. It takes the repository
 * manager, Gson and Application from providers and applies the members injector to the finished
 * object. The static create method and the public constructor are two equal ways to obtain one.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDetailModelFactory implements Factory {
    private final MembersInjector<OrderDetailModel> membersInjector;
    private final Provider<f> repositoryManager;
    private final Provider<Gson> gson;
    private final Provider<Application> application;

    public OrderDetailModelFactory(MembersInjector<OrderDetailModel> membersInjector,
                                   Provider<f> repositoryManager,
                                   Provider<Gson> gson,
                                   Provider<Application> application) {
        // These are Java asserts and check nothing unless assertions are turned on, so a null
        // provider would fail only when newOrderDetailModel calls get() on it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryManager != null;
        this.repositoryManager = repositoryManager;
        assert gson != null;
        this.gson = gson;
        assert application != null;
        this.application = application;
    }

    public static Factory<OrderDetailModel> create(MembersInjector<OrderDetailModel> membersInjector,
                                                   Provider<f> repositoryManager,
                                                   Provider<Gson> gson,
                                                   Provider<Application> application) {
        return new OrderDetailModelFactory(membersInjector, repositoryManager, gson, application);
    }

    public OrderDetailModel newOrderDetailModel() {
        // Injection happens on the finished object, after the constructor has already stored the
        // provided values.
        return MembersInjectors.injectMembers(membersInjector, new OrderDetailModel(
                repositoryManager.get(), gson.get(), application.get()));
    }

    @Override
    public Object get() {
        // Declared against the raw Factory type, so the result is an Object.
        return newOrderDetailModel();
    }
}
