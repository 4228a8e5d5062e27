// Stand-in for MVPArms (not served): BasePresenter under its real names (mModel, mRootView,
// addDispose, onDestroy) over the obfuscated com.jess.arms.c.b. Both b() and onDestroy() reach the
// teardown once, whichever one a subclass overrides.
package com.jess.arms.mvp;

import io.reactivex.disposables.Disposable;

public class BasePresenter<M, V> extends com.jess.arms.c.b<M, V> {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        super(model, rootView);
        this.mModel = model;
        this.mRootView = rootView;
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
        mModel = null;
        mRootView = null;
    }
}
