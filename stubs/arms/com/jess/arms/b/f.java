// Stand-in for MVPArms (not served): IRepositoryManager under its obfuscated name f.
package com.jess.arms.b;

public interface f {
    <T> T a(Class<T> service); // obtainRetrofitService
}
