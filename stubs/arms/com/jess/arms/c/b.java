// Stand-in for MVPArms (not served): BasePresenter under its obfuscated name b: model c_3, view d_3,
// a(Disposable) = addDispose, b() = onDestroy (disposes, destroys the model, drops both).
// The real-named com.jess.arms.mvp.BasePresenter extends it.
package com.jess.arms.c;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class b<M, V> {
    protected M c_3; // mModel
    protected V d_3; // mRootView
    private final CompositeDisposable disposables = new CompositeDisposable();

    public b(M model, V rootView) {
        this.c_3 = model;
        this.d_3 = rootView;
    }

    // addDispose
    public void a(Disposable disposable) {
        disposables.add(disposable);
    }

    // onDestroy
    public void b() {
        disposables.clear();
        if (c_3 instanceof a_2) ((a_2) c_3).a();
        c_3 = null;
        d_3 = null;
    }
}
