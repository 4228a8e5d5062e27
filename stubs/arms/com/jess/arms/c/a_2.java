// Stand-in for MVPArms (not served): BaseModel under its obfuscated name a_2; holds the repository
// manager (field a) until a() (onDestroy).
package com.jess.arms.c;

public class a_2 {
    protected com.jess.arms.b.f a; // mRepositoryManager

    public a_2(com.jess.arms.b.f repositoryManager) {
        this.a = repositoryManager;
    }

    // onDestroy
    public void a() {
        a = null;
    }
}
