// Stand-in for MVPArms (not served): BaseActivity_MembersInjector under its obfuscated name d;
// a(activity, provider) = injectMPresenter.
package com.jess.arms.base;

import javax.inject.Provider;

public final class d {
    private d() {
    }

    public static <P> void a(c<P> instance, Provider<P> presenterProvider) {
        instance.b = presenterProvider.get();
    }
}
