// Stand-in for Luban's OnCompressListener under its obfuscated name `c` (Luban not served):
// a() = onStart, a(File) = onSuccess, a(Throwable) = onError.
package top.zibin.luban;

import java.io.File;

public interface c {
    void a();

    void a(File file);

    void a(Throwable e);
}
