/*
 * Builds and shows a full-width dialog anchored to the bottom of the screen, with three buttons:
 * take a photo, pick from the album, or cancel. show returns the dialog after it is already
 * visible. Each of the first two choices calls the matching PhotoWayListener method and then
 * dismisses the dialog; cancel only dismisses it.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beltetec.zhangxunbao.R;

public class PhotoWayDialog {

    public Dialog show(Context context, final PhotoWayListener listener) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_photo_way, null);
        LinearLayout dialogView = (LinearLayout) inflate.findViewById(R.id.dialog_view);

        Button btnPhoto = (Button) inflate.findViewById(R.id.btn_photograph);
        Button btnAlbum = (Button) inflate.findViewById(R.id.btn_photo_album);
        Button btnCancel = (Button) inflate.findViewById(R.id.btn_cancel);

        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle1);
        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT width and bottom gravity make the dialog span the bottom edge of the
        // screen; setAttributes must follow for the changed params to take effect.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        // The dialog is shown before the listeners are set, but clicks are delivered later on the
        // UI thread, so the buttons still respond.
        dialog.show();

        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss. A null listener makes this click throw,
                // while the cancel button still works.
                listener.onTakePhoto();
                dialog.dismiss();
            }
        });

        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPickAlbum();
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    public interface PhotoWayListener {
        void onTakePhoto();
        void onPickAlbum();
    }
}
