/*
 * Dagger-style provider for CouponModel2. It keeps four providers and, on each get(), builds a new
 * model from the current provider values and then runs the members injector on it. create is the
 * static entry point and returns the same object typed as Factory<CouponModel2>.
 */
package com.beltetec.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CouponModelFactory2 implements Factory {
    private final MembersInjector<CouponModel2> membersInjector;
    private final Provider<f> repositoryManager;
    private final Provider<Gson> gson;
    private final Provider<Application> application;

    public CouponModelFactory2(MembersInjector<CouponModel2> membersInjector,
                               Provider<f> repositoryManager,
                               Provider<Gson> gson,
                               Provider<Application> application) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails later inside newCouponModel.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryManager != null;
        this.repositoryManager = repositoryManager;
        assert gson != null;
        this.gson = gson;
        assert application != null;
        this.application = application;
    }

    public static Factory<CouponModel2> create(MembersInjector<CouponModel2> membersInjector,
                                               Provider<f> repositoryManager,
                                               Provider<Gson> gson,
                                               Provider<Application> application) {
        return new CouponModelFactory2(membersInjector, repositoryManager, gson, application);
    }

    public CouponModel2 newCouponModel() {
        // Each call yields a new instance, so callers never share a model; the constructor
        // arguments come from the providers first, and injected members are set only after the
        // constructor has run.
        return MembersInjectors.injectMembers(membersInjector, new CouponModel2(
                repositoryManager.get(), gson.get(), application.get()));
    }

    @Override
    public Object get() {
        // get is declared against the raw Factory type, so callers receive an Object and must cast
        // it.
        return newCouponModel();
    }
}
