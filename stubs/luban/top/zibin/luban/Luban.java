// Stand-in for Luban (not served): the real names over the obfuscated `b` (with/load/
// setCompressListener/launch); `Luban.a(ctx).a(file).b()` reaches b's own members.
package top.zibin.luban;

import android.content.Context;

import java.io.File;

public class Luban extends b {
    private Luban(Context context) {
        super(context);
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        a(file);
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        a(listener);
        return this;
    }

    public void launch() {
        a();
    }
}
