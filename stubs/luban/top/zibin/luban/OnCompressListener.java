// Stand-in for Luban's OnCompressListener (not served): the real-named face of `c`, so a listener
// written either way goes into either chain.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener extends c {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);

    @Override
    default void a() {
        onStart();
    }

    @Override
    default void a(File file) {
        onSuccess(file);
    }

    @Override
    default void a(Throwable e) {
        onError(e);
    }
}
