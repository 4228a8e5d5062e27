// Stand-in for MVPArms (not served): IView. Views in this app implement either the real names or
// the obfuscated ones of com.jess.arms.c.e (or both), and presenters call both, so each pair
// forwards to its partner: a view must implement at least one method of every pair it is sent.
package com.jess.arms.mvp;

public interface IView extends com.jess.arms.c.e {
    default void showLoading() {
        a();
    }

    default void hideLoading() {
        b();
    }

    default void showMessage(String message) {
        a(message);
    }

    default void killMyself() {
        c();
    }

    @Override
    default void a() {
        showLoading();
    }

    @Override
    default void b() {
        hideLoading();
    }

    @Override
    default void a(String message) {
        showMessage(message);
    }

    @Override
    default void c() {
        killMyself();
    }
}
