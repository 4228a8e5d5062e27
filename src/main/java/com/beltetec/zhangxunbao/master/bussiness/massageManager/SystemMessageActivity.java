/*
 * Paged list of system messages, requested as type "system" through MessagePresenter and shown
 * with SystemMessageAdapter. Responses arrive in showMessageList, where pageOffset decides between
 * replacing and appending rows and the page size decides what is passed to i. A successful
 * onRefreshResult sets RESULT_OK with "need refresh", so the message center calls refresh on its
 * presenter.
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
import com.beltetec.zhangxunbao.master.adapter.SystemMessageAdapter;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.SystemMessage;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity2 implements MessageView {

    /**
     * Rows loaded so far, which is also the offset of the next request; the first listener's a_
     * sets it back to 0.
     */
    private int pageOffset = 0;
    private int pageSize = 10;

    private ImageView emptyView;
    private MessageListPresenter presenter;
    private SystemMessageAdapter adapter;
    private h refreshLayout;

    private void initViews() {
        emptyView = (ImageView) findViewById(R.id.empty_view);
        RecyclerView mRecycleView = (RecyclerView) findViewById(R.id.system_message_recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        adapter = new SystemMessageAdapter(this, null);
        mRecycleView.setAdapter(adapter);
        refreshLayout = (h) findViewById(R.id.system_message_refresh_layout);
        // a_ here restarts at offset 0 with an empty string as the second argument; presenter is
        // looked up when the callback runs.
        refreshLayout.b((com.scwang.smartrefresh.layout.d.c) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h layout) {
            }

            @Override
            public void a_(h layout) {
                pageOffset = 0;
                presenter.requestMessages("system", "", pageOffset, pageSize);
            }
        });
        // The second listener's a continues from pageOffset without resetting it.
        refreshLayout.b((com.scwang.smartrefresh.layout.d.a) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h layout) {
                presenter.requestMessages("system", "", pageOffset, pageSize);
            }

            @Override
            public void a_(h layout) {
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // showMessageList makes the same o/x and n/y checks, so the layout is treated alike for
        // messages and data.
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
        Type type = new TypeToken<ResponseObject<List<SystemMessage>>>(){}.getType();
        // Gson uses the TypeToken type, so data becomes a List of SystemMessage.
        ResponseObject<List<SystemMessage>> responseObject = GsonHelper.getInstance().fromJson(data, type);
        if (responseObject.getFlag() == 1) {
            List<SystemMessage> messages = responseObject.getData();
            // A null list is treated as an empty page.
            if (messages == null) {
                messages = new ArrayList<SystemMessage>();
            }
            // On the first page, the empty image is shown when no rows came back, and the adapter
            // contents are replaced.
            if(pageOffset == 0) {
                if(messages == null || messages.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                adapter.setMessages(messages);
            } else {
                adapter.addMessages(messages);
            }
            // Example: pages of 10, 10 and 3 rows move the offset from 0 to 10, 20 and 23, and i
            // receives false, false and then true.
            pageOffset += messages.size();
            if (messages.size() < pageSize) {
                refreshLayout.i(true);
            } else {
                refreshLayout.i(false);
            }
        } else {
            // A non-1 flag empties the first page and shows the image; on a later page it leaves
            // the rows in place and passes true to i.
            if(pageOffset == 0) {
                adapter.setMessages((List<SystemMessage>)null);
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
        // Only getFlag is read, so parsing into the raw class is enough.
        ResponseObject<List<SystemMessage>> responseObject = GsonHelper.getInstance().fromJson(data, ResponseObject.class);
        if(responseObject.getFlag() == 1) {
            Intent intent = new Intent();
            intent.putExtra("need refresh", true);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message3);
        initToolbar("系统消息");
        initViews();
        presenter = new MessagePresenter(new MessageModel(), this);
        // The presenter starts listening to the adapter before the first request is sent.
        adapter.setMessageListener(presenter);
        presenter.requestMessages("system", "", pageOffset, pageSize);
    }
}
