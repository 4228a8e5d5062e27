/*
 * Shows one kind of message in a RecyclerView inside a SmartRefreshLayout. b(Bundle) sets the
 * title from message_type, builds the views and hands the view, list and type to setupMessageList
 * on b. Loading starts only when onListReady is called, which wires the two listeners and makes
 * the first loadMessages(true) call.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltetec.zhangxunbao.di.component.MessageListComponentImpl;
import com.beltetec.zhangxunbao.di.module.MessageListModule;
import com.beltetec.zhangxunbao.mvp.contract.MessageContract;
import com.beltetec.zhangxunbao.mvp.presenter.MessagePresenter;

/**
 * One list of the user's messages; the extra "message_type" (order, comment, system or insurance)
 * picks which. Pull to refresh, scroll to the end for more.
 */
public class MessageListActivity extends com.jess.arms.base.c<MessagePresenter> implements MessageContract.View2 {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvMessage;

    @Override
    public int a(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        MessageListComponentImpl.builder()
                .setAppComponent(appComponent)
                .setModule(new MessageListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // message_type must be present, because a switch on a null String throws
        // NullPointerException; an unknown value just keeps the default title.
        String type = getIntent().getStringExtra("message_type");
        switch (type) {
            case "order":
                setTitle("订单消息");
                break;
            case "comment":
                setTitle("评价消息");
                break;
            case "system":
                setTitle("系统消息");
                break;
            case "insurance":
                setTitle("延保消息");
                break;
        }
        mRefreshLayout = new SmartRefreshLayout(this, null);
        mRvMessage = new RecyclerView(this);
        mRefreshLayout.addView(mRvMessage, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mRefreshLayout);
        // No listener or load is set up here; those wait for onListReady.
        b.setupMessageList(this, mRvMessage, type);
    }

    @Override
    public void onListReady() {
        // The first listener calls loadMessages(true), the second loadMessages(false).
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.d.c() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                b.loadMessages(true);
            }
        });
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.d.a_2() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                b.loadMessages(false);
            }
        });
        // The initial load uses the same argument as the first listener.
        b.loadMessages(true);
    }

    /**
     * false once the list has no more pages, true again on a refresh.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        // Forwards the flag unchanged to the layout's a(boolean).
        mRefreshLayout.a(refreshing);
    }

    /**
     * The end of a load-more.
     */
    @Override
    public void stopRefresh() {
        // Guarded by o(); this is one of the two pairs that JifenDetailActivity's b() also runs.
        if (mRefreshLayout.o()) mRefreshLayout.m();
    }

    /**
     * The end of a refresh.
     */
    @Override
    public void b() {
        // Guarded by n(); b() and stopRefresh() each run one of the two guarded pairs.
        if (mRefreshLayout.n()) mRefreshLayout.l();
    }

    @Override
    public void a() {
    }

    @Override
    public void a(@NonNull String message) {
        // Hands the message to f.a unchanged.
        com.jess.arms.d.f.a(message);
    }

    @Override
    public void c() {
        finish();
    }
}
