// Stand-in for MVPArms (not served): BasePresenter under its obfuscated name b, holding the model
// mModel and the view mRootView; a(Disposable) = addDispose, b() = onDestroy (disposes, destroys the
// model, drops both).
// The real-named com.jess.arms.mvp.BasePresenter extends it.
package com.jess.arms.c;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class b<M, V> {
    protected M mModel;
    protected V mRootView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public b(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    // addDispose
    public void a(Disposable disposable) {
        disposables.add(disposable);
    }

    // onDestroy
    public void b() {
        disposables.clear();
        if (mModel instanceof a_2) ((a_2) mModel).a();
        mModel = null;
        mRootView = null;
    }
}
