/*
 * Dagger members injector for ProfileFragment. It holds a UserInfoPresenter provider and, on
 * injectMembers, rejects a null instance before handing the instance and provider to
 * com.jess.arms.base.f.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import com.beltetec.zhangxunbao.mvp.presenter.UserInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
    private final Provider<UserInfoPresenter> presenterProvider;

    public ProfileFragment_MembersInjector(Provider<UserInfoPresenter> presenterProvider) {
        // Only checked when the JVM runs with assertions enabled; otherwise a null provider is
        // stored as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ProfileFragment> create(
            Provider<UserInfoPresenter> presenterProvider) {
        return new ProfileFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ProfileFragment instance) {
        // Fails fast with a message instead of passing null on.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        com.jess.arms.base.f.a(instance, presenterProvider);
    }
}
