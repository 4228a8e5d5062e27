// Stand-in for lzy NineGridView (not served): obfuscated NineGridViewWrapper, the image view of one grid cell.
package com.lzy.ninegrid;

import android.content.Context;
import android.widget.ImageView;

public class b extends ImageView {
    public b(Context context) {
        super(context);
    }
}
