package com.beltetec.zhangxunbao.company.ui;

import android.content.Context;

/** The download progress dialog of the update check: the framework's ProgressDialog. */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }
}
