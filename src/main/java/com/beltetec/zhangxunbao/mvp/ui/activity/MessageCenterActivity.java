/*
 * Lists four kinds of message as clickable rows that open MessageListActivity with the kind in
 * message_type. Unread counts come first from the intent extra and then from user_message events;
 * both paths go through showUnreadCount, which rewrites every row's text.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.di.component.MessageCenterComponentImpl;
import com.beltetec.zhangxunbao.di.module.MessageCenterModule;
import com.beltetec.zhangxunbao.event.UnreadCountHolder;
import com.beltetec.zhangxunbao.mvp.contract.SettingsContract;
import com.beltetec.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.beltetec.zhangxunbao.mvp.presenter.EnterpriseNearbyPresenter;

import org.simple.eventbus.Subscriber;

/**
 * 消息中心: one row per kind of message with its unread count (extra "message_unread_count",
 * then the "user_message" updates); a row opens that kind's list.
 */
public class MessageCenterActivity extends com.jess.arms.base.c<EnterpriseNearbyPresenter> implements SettingsContract.View {

    /**
     * TYPES, TITLES and the counts array in showUnreadCount share one index order, so a new kind
     * must be added to all three.
     */
    private static final String[] TYPES = {"order", "comment", "system", "insurance"};
    private static final String[] TITLES = {"订单消息", "评价消息", "系统消息", "延保消息"};

    private final TextView[] rows = new TextView[TYPES.length];

    @Override
    public int a(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        MessageCenterComponentImpl.builder()
                .setAppComponent(appComponent)
                .setModule(new MessageCenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("消息中心");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, truncated by the cast: at density 1.5 that is 24, at 2.75 it is 44.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TYPES.length; i++) {
            // A final copy for each row, so each click listener keeps its own kind.
            final String type = TYPES[i];
            TextView row = new TextView(this);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MessageCenterActivity.this, MessageListActivity.class);
                    // These strings are the ones MessageListActivity switches on to pick its
                    // title.
                    intent.putExtra("message_type", type);
                    startActivity(intent);
                }
            });
            rows[i] = row;
            root.addView(row);
        }
        setContentView(root);
        // A missing extra gives null, which showUnreadCount shows as no unread messages.
        showUnreadCount((MessageUnreadCount) getIntent().getSerializableExtra("message_unread_count"));
    }

    /**
     * Called for events posted with tag user_message while this object is registered with the bus.
     */
    @Subscriber(tag = "user_message")
    public void onMessageChange(UnreadCountHolder holder) {
        showUnreadCount(holder.unreadCount);
    }

    private void showUnreadCount(MessageUnreadCount count) {
        // Null means all zeros. Otherwise, with order 3 and the rest 0, the first row reads
        // 订单消息（3条未读） and the others keep bare titles; a zero or negative count shows no number.
        int[] counts = count == null ? new int[TYPES.length]
                : new int[]{count.order, count.comment, count.system, count.insurance};
        for (int i = 0; i < TYPES.length; i++) {
            rows[i].setText(counts[i] > 0 ? TITLES[i] + "（" + counts[i] + "条未读）" : TITLES[i]);
        }
    }

    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.f.a(message);
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
        finish();
    }
}
