/*
 * Creates and immediately shows a full-width dialog anchored to the bottom of the screen, letting
 * the user choose between taking a photo and picking one from the album. Each choice button calls
 * the matching PhotoWayListener method and then dismisses the dialog. Cancel only dismisses it.
 * The returned dialog is already showing, so callers need not call show.
 */
package com.beltetec.zhangxunbao.company.ui;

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

	public Dialog createDialog(Context context, final PhotoWayListener listener) {
		View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_photo_way, null);
		LinearLayout dialogView = (LinearLayout) rootView.findViewById(R.id.dialog_view);
		//bindViews
		Button photographBtn = (Button) rootView.findViewById(R.id.btn_photograph);
		Button photoAlbumBtn = (Button) rootView.findViewById(R.id.btn_photo_album);
		Button cancelBtn = (Button) rootView.findViewById(R.id.btn_cancel);
		
		//create dialog
		final Dialog dialog = new Dialog(context, R.style.MyDialogStyle1);
		dialog.setContentView(dialogView);
		Window window = dialog.getWindow();
		android.view.WindowManager.LayoutParams attributes = window.getAttributes();
		// Full width, wrap-content height and bottom gravity together make the dialog sit as a
		// sheet along the bottom edge of the screen.
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(attributes);
		dialog.show();
		//listen button actions
		photographBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The listener is called without a null check, so a null listener throws on the
				// first choice click. Cancel never touches the listener.
				listener.onTakePhoto();
				dialog.dismiss();
			}
		});
		
		photoAlbumBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				listener.onPickFromAlbum();
				dialog.dismiss();
			}
		});
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		
		return dialog;
	}
	
	public interface PhotoWayListener {
		void onTakePhoto();
		void onPickFromAlbum();
	}
	
}
