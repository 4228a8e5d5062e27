/*
 * Paged list of system messages, loaded through MessagePresenterImpl and MessageRemoteSource with
 * the type "system". Of the two listeners on the refresh layout, one sets offset back to 0 before
 * loading and the other loads from the current offset. Each reply reaches showMessages, which
 * either replaces the rows (offset 0) or appends them, then adds the received row count to offset.
 * A successful mark-read reply returns RESULT_OK with "need refresh" to the message center.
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
import com.beltetec.zhangxunbao.company.adapter.SystemMessageAdapter;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.SystemMessage;
import com.beltetec.zhangxunbao.company.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class SystemMessageActivity extends BaseActivity implements MessageView {

    private ImageView emptyView;
    private h refreshLayout;
    private SystemMessageAdapter adapter;
    private MessagePresenter presenter;

    /**
     * Running total of loaded rows, sent as the start position of the next request.
     */
    private int offset = 0;
    /**
     * Page size requested each time and used to judge whether a page came back short.
     */
    private int pageSize = 10;

    private void initViews() {
        emptyView = (ImageView) findViewById(R.id.empty_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.system_message_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemMessageAdapter(this, null);
        recyclerView.setAdapter(adapter);

        refreshLayout = (h) findViewById(R.id.system_message_refresh_layout);
        // Offset goes back to 0 before the load, so the reply replaces the current rows.
        refreshLayout.b((com.scwang.smartrefresh.layout.d.c) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a_(h refreshLayout) {
                offset = 0;
                presenter.loadMessages("system", "", offset, pageSize);
            }

            @Override
            public void a(h refreshLayout) {

            }
        });

        // The current offset is kept, so this reply adds rows after those already shown.
        refreshLayout.b((com.scwang.smartrefresh.layout.d.a_2) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h refreshLayout) {
                presenter.loadMessages("system", "", offset, pageSize);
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

        // Gson needs the TypeToken to parse data as a list of SystemMessage.
        Type type = new com.google.gson.reflect.TypeToken<ResponseObject<List<SystemMessage>>>() {
        }.getType();
        ResponseObject<List<SystemMessage>> message;
        try {
            // A RuntimeException from parsing is treated the same as a reply without flag 1.
            message = JsonUtil.getInstance().fromJson(response, type);
        } catch (RuntimeException e) {
            message = null;
        }
        // The reply is used only when it parsed and its flag is 1.
        if (message != null && message.getFlag() == 1) {
            List<SystemMessage> messages = message.getData();
            if (offset == 0) {
                // For the first page, the empty image is visible only when no rows came back,
                // whether the list is null or empty.
                if (messages == null || messages.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                adapter.setMessages(messages);
            } else {
                adapter.addMessages(messages);
            }
            // Null data counts as 0 rows. Example: offset 0 and a reply of 10 rows give offset 10
            // and pass false to i; a later reply of 6 rows gives 16 and passes true.
            int count = messages == null ? 0 : messages.size();
            offset += count;
            refreshLayout.i(count < pageSize);
        } else {
            // A failure at offset 0 empties the list and shows the empty image. A failure on a
            // later page leaves the rows and passes true to i.
            if (offset == 0) {
                adapter.setMessages((List<SystemMessage>) null);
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
        // Only the flag is checked, so the raw ResponseObject class is enough.
        if (JsonUtil.getInstance().fromJson(response, ResponseObject.class).getFlag() == 1) {
            Intent intent = new Intent();
            intent.putExtra("need refresh", true);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        initToolbar("系统消息");

        initViews();

        // The presenter exists before the adapter gets it as listener and before the first request
        // at offset 0.
        presenter = new MessagePresenterImpl(new MessageRemoteSource(), this);
        adapter.setMessageListener(presenter);
        presenter.loadMessages("system", "", offset, pageSize);
    }
}
