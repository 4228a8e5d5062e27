/*
 * Shows messages of type "insurance" page by page, with pageOffset counting the items already
 * loaded and pageSize giving the page length. onCreate builds the views and an adapter with no
 * data, wires a MessagePresenter over a MessageModel and requests the first page. The two
 * refreshLayout listeners request again, either from offset 0 or from the current offset.
 * showMessageList parses each raw response, replaces or appends adapter items and advances the
 * offset by the number of items received.
 */
package com.beltetec.zhangxunbao.master.bussiness.massageManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.a.h;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;

import java.lang.reflect.Type;
import java.util.List;

public class YanBaoMessageActivity extends BaseActivity2 implements MessageView {

    private h refreshLayout;
    private MessageAdapter2 adapter;
    /**
     * Number of items shown so far, which is also sent as last; 0 means the next response replaces
     * the list instead of appending to it.
     */
    private int pageOffset = 0;
    private int pageSize = 10;
    private MessageListPresenter presenter;
    private ImageView emptyView;

    private void initViews(){
        emptyView = (ImageView) findViewById(R.id.empty_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.system_message_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with a null list, which the adapter reports as zero rows until the first
        // response.
        adapter = new MessageAdapter2(this,null);
        recyclerView.setAdapter(adapter);
        refreshLayout = (h) findViewById(R.id.system_message_refresh_layout);
        // pull to refresh: reload from the first page
        refreshLayout.b((com.scwang.smartrefresh.layout.d.c) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h refreshLayout) {
            }

            @Override
            public void a_(h refreshLayout) {
                pageOffset = 0;
                // presenter is read only when the listener fires; it is assigned in onCreate after
                // initViews returns and before any request is made.
                presenter.requestMessages("insurance","",pageOffset,pageSize);
            }
        });
        // load more: continue from the current offset
        refreshLayout.b((com.scwang.smartrefresh.layout.d.a_2) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h refreshLayout) {
                presenter.requestMessages("insurance","",pageOffset,pageSize);
            }

            @Override
            public void a_(h refreshLayout) {
            }
        });

    }

    @Override
    public void showMessage(String message) {
        showLoading(message);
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
        if (refreshLayout.o()){
            refreshLayout.x();
        }
        if (refreshLayout.n()){
            refreshLayout.y();
        }
        // The TypeToken keeps the generic type ResponseObject<List<MessageItem>> at runtime, so
        // Gson builds MessageItem objects inside the list.
        Type type = new com.google.gson.reflect.TypeToken<ResponseObject<List<MessageItem>>>(){}.getType();
        ResponseObject<List<MessageItem>> responseObject = (ResponseObject<List<MessageItem>>) GsonHelper.getInstance().fromJson(data,type);
        if (responseObject.getFlag() == 1){
            List<MessageItem> items = responseObject.getData();
            // A first page (offset 0) decides whether the empty placeholder shows and replaces the
            // adapter list; later pages are appended.
            if (pageOffset == 0){
                if(items == null || items.isEmpty()){
                    emptyView.setVisibility(View.VISIBLE);
                }else {
                    emptyView.setVisibility(View.GONE);
                }
                adapter.setItems(items);
            }else {
                adapter.appendItems(items);
            }
            // Example: pages of 10 and then 4 items move pageOffset 0 → 10 → 14. refreshLayout.i
            // gets false after the first page (10 is not below 10) and true after the second.
            int count = items == null ? 0 : items.size();
            pageOffset += count;
            refreshLayout.i(count < pageSize);
        }else {
            // For a flag other than 1, the first page empties the list and shows the placeholder;
            // a later page passes true to refreshLayout.i and keeps the items already loaded.
            if (pageOffset == 0){
                adapter.setItems((List<MessageItem>) null);
                emptyView.setVisibility(View.VISIBLE);
            }else {
                refreshLayout.i(true);
            }
        }
    }

    @Override
    public void showMarkResult(String result) {
        showLoading(result);
    }

    @Override
    public void onRefreshResult(String result) {
        // Only a flag of 1 sets RESULT_OK with "need refresh" true for the caller; any other flag
        // leaves the activity result untouched.
        ResponseObject flagObj = GsonHelper.getInstance().fromJson(result,ResponseObject.class);
        if (flagObj.getFlag() == 1){
            Intent intent = new Intent();
            intent.putExtra("need refresh",true);
            setResult(RESULT_OK,intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message3);
        initToolbar("延保消息");

        initViews();
        presenter = new MessagePresenter(new MessageModel(),this);
        adapter.setPresenter(presenter);
        presenter.requestMessages("insurance","",pageOffset,pageSize);
    }
}
