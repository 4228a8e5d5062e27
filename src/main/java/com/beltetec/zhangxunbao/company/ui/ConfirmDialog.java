/*
 * Builds a modal confirmation dialog from an inflated layout holding a title, a message and two
 * buttons. The constructor inflates and binds the views once. Callers then fill in the title and
 * message and enable the buttons they need before showing the dialog. Each button click runs the
 * caller's listener, if one was given, and then dismisses the dialog, so a listener never has to
 * close it itself.
 */
package com.beltetec.zhangxunbao.company.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;

public class ConfirmDialog extends Dialog {
	private TextView titleView;
	private TextView contentView;
	private Button positiveButton;
	private Button negativeButton;
	

	public interface PositiveClickListener{
		void onPositiveClick(); 
	}
	public interface NegativeClickListener{
		void onNegativeClick();
	}
	
	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
		View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
		setContentView(rootView);
		bindViews(rootView);
	}
	
	private void bindViews(View rootView) {
		titleView = (TextView) rootView.findViewById(R.id.dialog_title);
		contentView = (TextView) rootView.findViewById(R.id.dialog_content);
		positiveButton = (Button) rootView.findViewById(R.id.dialog_positive_btn);
		negativeButton = (Button) rootView.findViewById(R.id.dialog_nagative_btn);
	}
	
	public void setTitleText(String titleText) {
		// An empty string hides the title view instead of leaving a blank line, and a null
		// argument throws NullPointerException from equals. Once the view is hidden, a later
		// non-empty call sets its text but does not make it visible again.
		if(titleText.equals("")){
			titleView.setVisibility(View.GONE);
		}else {
			titleView.setText(titleText);
		}
	}
	 
	public void setNegativeButton(String negativeText, final NegativeClickListener listener) {
		// Visibility is forced on here whatever the layout set, so calling this setter is what
		// makes the button appear.
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(negativeText);
		
		negativeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The listener may be null, in which case the click only dismisses the dialog.
				if(listener != null){
					listener.onNegativeClick();
				}
				dismiss();
			}
		});
	}

	public void setPositiveButton(String positiveText, final PositiveClickListener listener) {
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(positiveText);
		
		positiveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(listener != null){
					listener.onPositiveClick();
				}
				dismiss();
			}
		});
	}
	
	
	public void setContentText(String contentText) {
		// The message follows the same rule as the title: an empty string hides the view, and
		// later calls do not undo the hiding.
		if(contentText.equals("")){
			contentView.setVisibility(View.GONE);
		}else {
			contentView.setText(contentText);
		}
	}
	
	
}
