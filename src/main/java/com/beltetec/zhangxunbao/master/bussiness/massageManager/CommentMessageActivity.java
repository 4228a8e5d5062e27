/*
 * Paged list of comment messages shown in a RecyclerView inside the refresh layout and loaded
 * through MessagePresenter with type "comment", an offset and pageSize. The presenter answers
 * through the MessageView methods here. showMessageList uses pageOffset to replace the adapter
 * contents on the first page and to append on later pages. A flag-1 onRefreshResult sets RESULT_OK
 * with "need refresh" for the message center that opened this screen.
 */
package com.beltetec.zhangxunbao.master.bussiness.massageManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.a.h;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.adapter.CommentMessageAdapter;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.CommentMessage;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommentMessageActivity extends BaseActivity2 implements MessageView {

    /**
     * Number of messages already loaded, which is also the offset of the next request; 0 means the
     * next response replaces the list.
     */
    private int pageOffset = 0;
    private int pageSize = 10;

    private ImageView emptyView;
    private CommentMessageAdapter adapter;
    private MessageListPresenter presenter;
    private h refreshLayout;


    private void initViews() {
        emptyView = (ImageView) findViewById(R.id.empty_view);
        refreshLayout = (h) findViewById(R.id.comment_message_refresh_layout);
        RecyclerView mRecycleView = (RecyclerView) findViewById(R.id.comment_message_recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        adapter = new CommentMessageAdapter(this, null);
        mRecycleView.setAdapter(adapter);
        // The first listener's a_ resets the offset to 0 and reloads page one. presenter is read
        // when the callback runs, so creating it after initViews in onCreate still works.
        refreshLayout.b((com.scwang.smartrefresh.layout.d.c) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h layout) {
            }

            @Override
            public void a_(h layout) {
                pageOffset = 0;
                presenter.requestMessages("comment", "", pageOffset, pageSize);
            }
        }).b((com.scwang.smartrefresh.layout.d.a) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h layout) {
                presenter.requestMessages("comment", "", pageOffset, pageSize);
            }

            @Override
            public void a_(h layout) {
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // showMessageList makes the same o/x and n/y checks, so the error path and the data path
        // treat the refresh layout alike.
        if (refreshLayout.o()) {
            refreshLayout.x();
        }
        if (refreshLayout.n()) {
            refreshLayout.y();
        }
        showToast3(message);
    }

    @Override
    public void showLoading() {
        showProgress("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showMessageList(String data) {
        if (refreshLayout.o()) {
            refreshLayout.x();
        }
        if(refreshLayout.n()) {
            refreshLayout.y();
        }
        Type type = new TypeToken<ResponseObject<List<CommentMessage>>>(){}.getType();
        ResponseObject<List<CommentMessage>> responseObject = GsonHelper.getInstance().fromJson(data, type);
        if (responseObject.getFlag() == 1) {
            emptyView.setVisibility(View.GONE);
            List<CommentMessage> messages = responseObject.getData();
            if (messages == null) {
                messages = new ArrayList<CommentMessage>();
            }
            emptyView.setVisibility(View.GONE);

            // Only the first page replaces the adapter contents; a later page is appended only
            // when it has rows.
            if (pageOffset == 0) {
                adapter.setMessages(messages);
            } else {
                if (messages.size() > 0) {
                    adapter.addMessages(messages);
                }
            }
            // Example: a full first page of 10 moves the offset to 10 and passes false to i; a
            // following page of 4 moves it to 14 and passes true.
            pageOffset += messages.size();
            if (messages.size() < pageSize) {
                refreshLayout.i(true);
            } else {
                refreshLayout.i(false);
            }
        } else {
            // A non-1 flag on the first page clears the list and shows the empty image; on a later
            // page the rows stay and i gets true.
            if(pageOffset == 0) {
                adapter.setMessages((List<CommentMessage>)null);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.i(true);
            }
        }
    }

    @Override
    public void showMarkResult(String data) {
        showToast3(data);
    }

    @Override
    public void onRefreshResult(String data) {
        ResponseObject<List<CommentMessage>> responseObject = GsonHelper.getInstance().fromJson(data, ResponseObject.class);
        if(responseObject.getFlag() == 1) {
            Intent intent = new Intent();
            // MassageManagerActivity reads this extra in onActivityResult for its request code
            // 1212.
            intent.putExtra("need refresh", true);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_message3);
        initToolbar("评价消息");
        initViews();
        presenter = new MessagePresenter(new MessageModel(), this);
        // The presenter also acts as the adapter's listener, and it is attached before the first
        // request goes out.
        adapter.setListener(presenter);
        presenter.requestMessages("comment", null, pageOffset, pageSize);
    }
}
