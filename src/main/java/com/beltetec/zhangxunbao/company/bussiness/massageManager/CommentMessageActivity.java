/*
 * Paged list of comment messages, loaded through MessagePresenterImpl and MessageRemoteSource with
 * the type "comment". One listener on the refresh layout resets offset to 0 and reloads; the other
 * requests from the current offset. Replies come back in showMessages, which replaces the rows for
 * the first page, appends them for later pages and moves offset forward by the number received. A
 * mark-read reply with flag 1 sets a RESULT_OK result carrying "need refresh" for the screen that
 * opened this one.
 */
package com.beltetec.zhangxunbao.company.bussiness.massageManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.a.h;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.adapter.CommentMessageAdapter;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.CommentMessage;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class CommentMessageActivity extends BaseActivity implements MessageView {

    private ImageView emptyView;
    private h refreshLayout;
    private CommentMessageAdapter adapter;
    private MessagePresenter presenter;

    /**
     * Number of messages already shown; it is sent as the next request's start position and reset
     * to 0 only by the first listener.
     */
    private int offset = 0;
    /**
     * Sent with every request and compared with each page's row count.
     */
    private int pageSize = 10;

    private void initViews() {
        emptyView = (ImageView) findViewById(R.id.empty_view);
        refreshLayout = (h) findViewById(R.id.comment_message_refresh_layout);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.comment_message_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentMessageAdapter(this, null);
        recyclerView.setAdapter(adapter);

        // Resetting offset before the call makes the reply take the first-page branch in
        // showMessages, so it replaces the list.
        refreshLayout.b((com.scwang.smartrefresh.layout.d.c) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a_(h refreshLayout) {
                offset = 0;
                presenter.loadMessages("comment", "", offset, pageSize);
            }

            @Override
            public void a(h refreshLayout) {

            }
        });

        // This listener keeps the current offset, so its reply is appended after the existing
        // rows.
        refreshLayout.b((com.scwang.smartrefresh.layout.d.a_2) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h refreshLayout) {
                presenter.loadMessages("comment", "", offset, pageSize);
            }

            @Override
            public void a_(h refreshLayout) {

            }
        });
    }

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String response) {
        if (refreshLayout.o()) {
            refreshLayout.x();
        }

        if (refreshLayout.n()) {
            refreshLayout.y();
        }
        showWaiting(response);
    }

    @Override
    public void showMessages(String response) {
        if (refreshLayout.o()) {
            refreshLayout.x();
        }

        if (refreshLayout.n()) {
            refreshLayout.y();
        }

        // The Gson TypeToken keeps the generic type, so the data field parses as a list of
        // CommentMessage.
        Type type = new com.google.gson.reflect.TypeToken<ResponseObject<List<CommentMessage>>>() {
        }.getType();
        ResponseObject<List<CommentMessage>> message;
        // A malformed response throws during parsing; it is turned into null and handled like a
        // failed flag.
        try {
            message = JsonUtil.getInstance().fromJson(response, type);
        } catch (RuntimeException e) {
            message = null;
        }
        // Only a parsed object with flag 1 counts as success.
        if (message != null && message.getFlag() == 1) {
            emptyView.setVisibility(View.GONE);
            List<CommentMessage> messages = message.getData();
            // An offset of 0 means the reply answers the first page.
            if (offset == 0) {
                adapter.setMessages(messages);
            } else {
                adapter.addMessages(messages);
            }
            // Example: with pageSize 10, a first page of 10 rows sets offset to 10 and passes
            // false to i; a second page of 4 rows makes offset 14 and passes true.
            offset += messages.size();
            refreshLayout.i(messages.size() < pageSize);
        } else {
            // A failed first page clears the adapter and shows the empty image. A failed later
            // page keeps the rows and passes true to i.
            if (offset == 0) {
                adapter.setMessages((List<CommentMessage>) null);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.i(true);
            }
        }
    }

    @Override
    public void showToast(String response) {
        showWaiting(response);
    }

    @Override
    public void showMarkReadResult(String response) {
        // Only the flag is read from the mark-read reply, so it is parsed as a raw ResponseObject.
        if (JsonUtil.getInstance().fromJson(response, ResponseObject.class).getFlag() == 1) {
            // MassageManagerActivity checks for RESULT_OK with this extra set to true when this
            // screen returns.
            Intent intent = new Intent();
            intent.putExtra("need refresh", true);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_message);
        initToolbar("评价消息");

        initViews();

        // The presenter is created after initViews because the adapter must exist before it gets
        // the presenter as its listener.
        presenter = new MessagePresenterImpl(new MessageRemoteSource(), this);
        adapter.setMessageListener(presenter);
        // The first load passes null for isRead, while the listeners pass "". MessageRemoteSource
        // adds is_read only when StringUtils2.isNotEmpty accepts the value.
        presenter.loadMessages("comment", null, offset, pageSize);
    }
}
