package com.beltetec.zhangxunbao.mvp.ui.widget;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Shown after login when there are vouchers to claim; leads to the voucher centre.
 */
public class GetVoucherDialog {

    public void show(final Activity activity) {
        new MaterialDialog.Builder(activity)
                .title("代金券")
                .content("您有可领取的代金券，快去领取吧！")
                .positiveText("去领取")
                .negativeText("取消")
                .onPositive((dialog, which) -> ARouter.getInstance().build("/voucher/list").navigation(activity))
                .show();
    }
}
