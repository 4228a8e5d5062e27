// Stand-in for MVPArms (not served): BaseFragment_MembersInjector under its obfuscated name f;
// a(fragment, provider) = injectMPresenter.
package com.jess.arms.base;

import javax.inject.Provider;

public final class f {
    private f() {
    }

    public static <P> void a(e<P> instance, Provider<P> presenterProvider) {
        instance.b_3 = presenterProvider.get();
    }
}
