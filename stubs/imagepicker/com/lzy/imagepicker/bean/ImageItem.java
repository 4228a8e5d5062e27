// Stand-in for lzy ImagePicker (not served): ImageItem, one picked image. The callers read its path both as the
// obfuscated field b and as path; the picker activities fill both.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String b;      // path, obfuscated
    public String path;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && b != null && b.equals(((ImageItem) o).b);
    }

    @Override
    public int hashCode() {
        return b == null ? 0 : b.hashCode();
    }
}
