/*
 * A three-button tab strip that keeps one button marked selected and reports which one the user
 * clicks. The constructor inflates the layout, looks up the buttons and starts with the "all"
 * button selected. setOnItemSelectedListener installs click handlers that move the selection and
 * then call the matching listener method. Until a non-null listener is given, clicks change
 * nothing.
 */
package com.beltetec.zhangxunbao.company.ui;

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

    private Button allButton;
    private Button unreplyButton;
    private Button replyButton;

    public MyTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so initViews can find the buttons among its own
        // children; it must run after this line.
        LayoutInflater.from(context).inflate(R.layout.custom_my_tab_view, this, true);
        initViews();
    }

    private void initViews() {
        allButton = (Button) findViewById(R.id.comment_msg_all);
        unreplyButton = (Button) findViewById(R.id.comment_msg_unreply);
        replyButton = (Button) findViewById(R.id.comment_msg_reply);

        // Only the selected flag is set here, and no listener is called, so the starting tab is
        // never reported.
        allButton.setSelected(true);
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        // A null listener leaves any earlier handlers in place. A non-null one replaces all three
        // handlers.
        if (listener != null) {
            allButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection flags are updated before the listener runs, so the listener
                    // already sees the new state.
                    allButton.setSelected(true);
                    unreplyButton.setSelected(false);
                    replyButton.setSelected(false);

                    listener.onAllSelected();
                }
            });

            unreplyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allButton.setSelected(false);
                    unreplyButton.setSelected(true);
                    replyButton.setSelected(false);

                    listener.onUnreplySelected();
                }
            });

            replyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allButton.setSelected(false);
                    unreplyButton.setSelected(false);
                    replyButton.setSelected(true);

                    listener.onReplySelected();
                }
            });
        }
    }

    public interface OnItemSelectedListener {
        void onAllSelected();

        void onUnreplySelected();

        void onReplySelected();
    }
}
