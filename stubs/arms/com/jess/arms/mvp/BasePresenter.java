// Stand-in for MVPArms (not served): BasePresenter under its real names (addDispose, onDestroy)
// over the obfuscated com.jess.arms.c.b, which holds mModel and mRootView. Both b() and onDestroy()
// reach the teardown once, whichever one a subclass overrides.
package com.jess.arms.mvp;

import io.reactivex.disposables.Disposable;

public class BasePresenter<M, V> extends com.jess.arms.c.b<M, V> {
    public BasePresenter(M model, V rootView) {
        super(model, rootView);
    }

    public void addDispose(Disposable disposable) {
        a(disposable);
    }

    @Override
    public void b() {
        onDestroy();
    }

    public void onDestroy() {
        super.b();
    }
}
