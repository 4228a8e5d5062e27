// Stand-in for xiasuhuei321 LoadingDialog (not served): the real name of the obfuscated `b`.
package com.xiasuhuei321.loadingdialog.view;

import android.content.Context;

public class LoadingDialog extends b {
    public LoadingDialog(Context context) {
        super(context);
    }
}
