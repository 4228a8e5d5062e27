/*
 * Shows a full-window dialog with a caller-supplied message and two buttons: cancel only dismisses
 * it, while confirm navigates to the "/voucher/list" route through ARouter and then dismisses it.
 * Each call to show builds a fresh view and Dialog, so nothing is kept between calls and the
 * returned instance holds no state.
 */
package com.beltetec.zhangxunbao.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.utils.DialogUtils;

public class ReBackVoucherDialog {
    /**
     * The layout is inflated with no parent, so its size comes from the window attributes set
     * below rather than from the layout's own root parameters.
     */
    public ReBackVoucherDialog show(Context context, String text) {
        final Dialog mDialog;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reback_voucher, null);
        Button btnCancle = (Button) view.findViewById(R.id.btn_cancle);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        TextView tvDescription = (TextView) view.findViewById(R.id.textView4);
        tvDescription.setText(text);
        mDialog = new Dialog(context, R.style.MyDialogStyle);

        mDialog.setCancelable(true);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(mDialog);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation starts before the dismissal, so the dialog is still showing when the
                // route is requested.
                ARouter.getInstance().build("/voucher/list").navigation();
                DialogUtils.dismissDialog(mDialog);
            }
        });

        mDialog.setContentView(view);

        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;    //宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;   //高度
        dialogWindow.setGravity(Gravity.CENTER);
        // The attributes are written back through setAttributes after being changed, so the
        // full-size, centred layout takes effect.
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
        //设置动画
        mDialog.show();

        return this;
    }
}
