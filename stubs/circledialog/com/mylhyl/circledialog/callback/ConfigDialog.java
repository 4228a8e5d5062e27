// Stand-in for mylhyl CircleDialog's ConfigDialog callback (not served): edits the dialog's params.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public abstract class ConfigDialog {
    public abstract void onConfig(DialogParams params);
}
