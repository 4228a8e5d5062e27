/*
 * Shows comments in a paged list with three filter tabs, and links each entry to its order screen
 * or to a reply screen. Requests go out through a CommentLoader (the presenter built in onCreate),
 * and results come back through the CommentView methods showComments and showMessage. The fields
 * commentType and loadedCount are the state shared by every path: tab changes, pull-down and a
 * successful reply reset the offset to zero and reload, while load-more sends the current offset.
 * Each page either replaces the adapter's list or is appended to it, depending on whether the
 * offset was zero when it arrived.
 */
package com.beltetec.zhangxunbao.master.bussiness.comment;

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
import com.beltetec.zhangxunbao.master.adapter.CommentAdapter2;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.CommentContent;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bussiness.orderComment.OrderCommentActivity;
import com.beltetec.zhangxunbao.master.bussiness.reply.ReplyActivity;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.ui.MyTabView;

import java.lang.reflect.Type;
import java.util.List;

public class CommentActivity extends BaseActivity2 implements CommentView {

    private ImageView emptyView;
    private h refreshLayout;
    private RecyclerView recyclerView;
    private CommentAdapter2 adapter;
    private MyTabView tabView;
    /**
     * Filter code sent with every request: "0" for the all tab, "1" for unreplied, "2" for
     * replied; onCreate starts it at "0".
     */
    private String commentType;
    /**
     * Offset of the next page, counted in items received so far; after two full pages of 10 it is
     * 20, so load-more asks from 20.
     */
    private int loadedCount = 0;
    private int pageSize = 10;

    private CommentLoader loader;

    private void initViews() {
        emptyView = (ImageView)findViewById(R.id.empty_view);
        tabView = (MyTabView) findViewById(R.id.my_tab_view);
        refreshLayout = (h)
                findViewById(R.id.comment_easyrefresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.comment_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(CommentActivity.this));
        // The adapter starts without a list and gets its first contents from the first successful
        // page.
        adapter = new CommentAdapter2(CommentActivity.this, null);
        adapter.setListener(new CommentAdapter2.CommentReplyListener() {
            @Override
            public void onItemClick(String orderId) {
                Intent intent = new Intent(CommentActivity.this, OrderCommentActivity.class);
                intent.putExtra("ORDER ID", orderId);
                startActivity(intent);
            }

            @Override
            public void onReply(String replyId, String replyName) {
                Intent intent = new Intent(CommentActivity.this, ReplyActivity.class);
                intent.putExtra("REPLY NAME", replyName);
                intent.putExtra("REPLY ID", replyId);
                // The request code lets onActivityResult recognise the return from the reply
                // screen.
                startActivityForResult(intent, REQ_REPLY_COMMENT);
            }
        });
        recyclerView.setAdapter(adapter);
        tabView.setOnItemSelectedListener(new MyTabView.OnTabSelectedListener() {
            @Override
            public void onAllSelected() {
                commentType = "0";
                refreshComments();
            }

            @Override
            public void onUnreplySelected() {
                commentType = "1";
                refreshComments();
            }

            @Override
            public void onRepliedSelected() {
                commentType = "2";
                refreshComments();
            }
        });
        // The same listener type serves for refresh and for load-more; the casts pick the overload
        refreshLayout.b((com.scwang.smartrefresh.layout.d.c) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h refreshlayout) {
            }

            @Override
            public void a_(h refreshlayout) {
                refreshComments();
            }
        }).b((com.scwang.smartrefresh.layout.d.a_2) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h refreshlayout) {
                // Load-more keeps loadedCount as it is, so the server is asked for the items after
                // those already shown.
                loader.loadComments(commentType, loadedCount, pageSize);
            }

            @Override
            public void a_(h refreshlayout) {
            }
        });
    }

    /** 加载评论数据 */
    private void refreshComments() {
        // Resetting to zero before the request makes the next showComments replace the list
        // instead of appending to it.
        loadedCount = 0;
        loader.loadComments(commentType, loadedCount, pageSize);
    }

    /**
     * Called first in both showComments and showMessage, so the refresh layout's state checks run
     * after every finished request, whether it succeeded or failed.
     */
    private void finishLoading() {
        if (refreshLayout.n()) {
            refreshLayout.y();
        }
        if (refreshLayout.o()) {
            refreshLayout.x();
        }
    }

    @Override
    public void showMessage(String msg) {
        finishLoading();
        // This is the inherited one-argument showLoading, not the no-argument CommentView method.
        showLoading(msg);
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
    public void showComments(String result) {
        finishLoading();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a list of
        // CommentContent rather than untyped maps.
        Type type = new TypeToken<ResponseObject<List<CommentContent>>>() {}.getType();
        ResponseObject<List<CommentContent>> responseObject =
                (ResponseObject<List<CommentContent>>) GsonHelper.getInstance().fromJson(result, type);
        // A flag of 1 means the page carries data; any other flag is handled as an empty result
        // below.
        if (responseObject.getFlag() == 1) {
            emptyView.setVisibility(View.GONE);
            appendComments(responseObject.getData());
            // A page shorter than pageSize, such as 7 of 10, gets i(true); a full page of 10 gets
            // i(false).
            if (responseObject.getData().size() < pageSize) {
                refreshLayout.i(true);
            } else {
                refreshLayout.i(false);
            }
        } else {
            // On the first page an unsuccessful result empties the list and shows the empty image;
            // on later pages the rows already shown stay.
            if (loadedCount == 0) {
                emptyView.setVisibility(View.VISIBLE);
                adapter.setComments((List<CommentContent>) null);
            } else {
                refreshLayout.i(true);
            }
        }
    }

    private void appendComments(List<CommentContent> comments) {
        // Offset zero means this page starts a new list, so it replaces the old rows; otherwise it
        // extends them.
        if (loadedCount == 0) {
            adapter.setComments(comments);
        } else {
            adapter.addComments(comments);
        }
        // The offset grows by the number of items actually received, so a short page of 7 after 10
        // leaves it at 17.
        loadedCount += comments.size();
    }

    private static final int REQ_REPLY_COMMENT = 546;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_REPLY_COMMENT && resultCode == RESULT_OK) {
            // The list reloads from the start only when the reply screen returned OK and set "IS
            // REPLY" to true.
            if (data.getBooleanExtra("IS REPLY", false)) {
                refreshComments();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment3);
        initToolbar("评论管理");
        initViews();
        commentType = "0";
        // The presenter registers itself as the model's callback, so the model's results reach
        // this activity through showComments or showMessage.
        loader = new CommentPresenter(new CommentModelImpl(), this);
        // Runs after the loader is assigned, because refreshComments calls it straight away.
        refreshComments();
    }
}
