/*
 * Shows a generic dialog with a title, a message and optional negative and positive buttons, all
 * from one layout. Callers set the texts and buttons after construction and then show it. Each
 * button runs its listener, if any, and then dismisses the dialog.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;

public class ConfirmDialog extends Dialog{

    private Button negativeButton, positiveButton;
    private TextView titleView, contentView;

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Inflating with no parent drops the layout_ attributes of the XML root; the dialog window
        // sizes the view.
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_layout,null);
        setContentView(view);
        bindViews(view);
    }

    private void bindViews(View view){
        titleView= (TextView) view.findViewById(R.id.dialog_title);
        contentView= (TextView) view.findViewById(R.id.dialog_content);
        positiveButton= (Button) view.findViewById(R.id.dialog_positive_btn);
        negativeButton= (Button) view.findViewById(R.id.dialog_nagative_btn);
    }

    public void setTitleText(String text){
        // An empty string hides the title entirely. A null text throws here, because equals is
        // called on it.
        if(text.equals("")){
            titleView.setVisibility(View.GONE);
            return;
        }
        titleView.setText(text);
    }

    public void setNegativeButton(String text,final NegativeListener listener){
        // The button becomes visible only here, so a button the caller never sets keeps the
        // visibility the layout gives it.
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The listener runs before dismiss, so it can still read the dialog's views; a
                    // null listener just closes the dialog.
                    listener.onClick2();
                }
               dismiss();
            }
        });
    }

    public void setPositiveButton(String text,final PositiveListener listener){
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick3();
                }
              dismiss();
            }
        });
    }

    public void setContentText(String text){
        // Same rule as the title: an empty string hides the message view.
        if(text.equals("")){
            contentView.setVisibility(View.GONE);
            return;
        }
        contentView.setText(text);
    }

    public interface NegativeListener{
        void onClick2();
    }

    public interface PositiveListener{
        void onClick3();
    }
}
