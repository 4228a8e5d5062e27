package com.beltetec.zhangxunbao.master.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog of the update download on the main screen.
 */
public class DownloadProgressDialog extends ProgressDialog {

    public DownloadProgressDialog(Context context) {
        super(context);
    }
}
