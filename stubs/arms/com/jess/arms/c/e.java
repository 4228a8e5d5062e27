// Stand-in for MVPArms (not served): IView under its obfuscated name e. The real-named
// com.jess.arms.mvp.IView extends it and maps each obfuscated method to its real name.
package com.jess.arms.c;

public interface e {
    void a(); // showLoading

    void b(); // hideLoading

    void a(String message); // showMessage

    void c(); // killMyself
}
