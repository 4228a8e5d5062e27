/*
 * A three-button tab bar for all, unreplied and replied items that keeps exactly one button in the
 * selected state and reports which was tapped. The all button starts selected; a click selects its
 * button, clears the other two, then calls the matching listener method.
 */
package com.beltetec.zhangxunbao.master.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.beltetec.zhangxunbao.R;

public class MyTabView extends FrameLayout {
    private Button allButton, unreplyButton, repliedButton;

    public MyTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated into this view before bindViews, which looks the buttons up inside that layout.
        LayoutInflater.from(context).inflate(R.layout.custom_my_tab_view, this, true);
        bindViews();
    }

    private void bindViews() {
        allButton = (Button) findViewById(R.id.comment_msg_all);
        unreplyButton = (Button) findViewById(R.id.comment_msg_unreply);
        repliedButton = (Button) findViewById(R.id.comment_msg_reply);
        allButton.setSelected(true);
    }

    public void setOnItemSelectedListener(final OnTabSelectedListener listener) {
        // A null listener installs nothing and leaves any earlier handlers in place; a non-null
        // one replaces all three.
        if (listener != null) {
            allButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // States change before the callback, so the listener sees the new selection.
                    allButton.setSelected(true);
                    unreplyButton.setSelected(false);
                    repliedButton.setSelected(false);
                    listener.onAllSelected();
                }
            });

            unreplyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allButton.setSelected(false);
                    unreplyButton.setSelected(true);
                    repliedButton.setSelected(false);
                    listener.onUnreplySelected();
                }
            });

            repliedButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allButton.setSelected(false);
                    unreplyButton.setSelected(false);
                    repliedButton.setSelected(true);
                    listener.onRepliedSelected();
                }
            });
        }
    }

    public interface OnTabSelectedListener {
        /**
         * Each method is called on every click of its button, even when that button is already
         * selected.
         */
        void onAllSelected();

        void onUnreplySelected();

        void onRepliedSelected();
    }
}
