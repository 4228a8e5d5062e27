/*
 * Shows the comment list with three filter tabs, paging and reply navigation. Tab changes, pull
 * refresh and a successful reply all call loadComments, which resets offset to 0 and asks
 * CommentPresenter for the first page. The load-more listener asks for the next page, starting at
 * offset. The presenter hands raw JSON to showCommentList, which parses it and either replaces or
 * extends the adapter's list through appendComments. Order taps open OrderCommentActivity, and
 * reply taps open ReplyActivity for a result.
 */
package com.beltetec.zhangxunbao.company.bussiness.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.a.h;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.adapter.CommentAdapter2;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.CommentContent;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bussiness.orderComment.OrderCommentActivity;
import com.beltetec.zhangxunbao.company.bussiness.reply.ReplyActivity;
import com.beltetec.zhangxunbao.company.ui.MyTabView;
import com.beltetec.zhangxunbao.company.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 评论管理
 *
 */

public class CommentActivity extends BaseActivity implements CommentView {

    /**
     * Created in onCreate after initViews; the load-more listener calls it directly, so no list
     * callback may fire before onCreate finishes.
     */
    private CommentPresenter commentPresenter;
    /**
     * Starts with no data; the first successful response fills it through setComments.
     */
    private CommentAdapter2 adapter;
    private ImageView emptyView;
    /**
     * Sent unchanged to the model, which posts it as the hf_type parameter.
     */
    private String commentType; // 评论类型 0:全部 1:未回复 2:已回复

    // 记录已经加载过的
    private int offset = 0;
    // 每页数量
    private int pageSize = 10;

    /**
     * Both finishRefresh and showCommentList call into it after each response.
     */
    private h refreshLayout;
    private RecyclerView recyclerView;
    private MyTabView tabView;


    /**
     * Replaces the list when offset is 0 and appends otherwise, then advances offset by the
     * received count. For example, a first page of 10 sets offset to 10, and a following page of 4
     * appends and sets it to 14, which the next load-more request sends as its start.
     */
    private void appendComments(List<CommentContent> comments) {
        if (0 == offset) {
            adapter.setComments(comments);
        } else {
            adapter.addComments(comments);
        }
        offset = offset + comments.size();
    }

    private void initViews() {
        emptyView = (ImageView) findViewById(R.id.empty_view);
        tabView = (MyTabView) findViewById(R.id.my_tab_view);
        refreshLayout = (h) findViewById(R.id.comment_easyrefresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.comment_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(CommentActivity.this));
        adapter = new CommentAdapter2(CommentActivity.this, null);
        adapter.setOnCommentClickListener(new CommentAdapter2.OnCommentClickListener() {
            @Override
            public void onOrderClick(String orderId) {
                Intent intent = new Intent(CommentActivity.this, OrderCommentActivity.class);
                intent.putExtra("ORDER ID", orderId);
                startActivity(intent);
            }

            @Override
            public void onCommentReply(String replyId, String replyName) {
                Intent intent = new Intent(CommentActivity.this, ReplyActivity.class);
                intent.putExtra("REPLY NAME", replyName);
                intent.putExtra("REPLY ID", replyId);
                // Request code 546 is matched in onActivityResult to reload the list after a
                // reply.
                startActivityForResult(intent, 546);
            }
        });
        recyclerView.setAdapter(adapter);
        tabView.setOnItemSelectedListener(new MyTabView.OnItemSelectedListener() {
            @Override
            public void onAllSelected() {
                // Each tab stores its type code and reloads from the first page, so switching tabs
                // discards the items loaded so far.
                commentType = "0";
                loadComments();
            }

            @Override
            public void onUnreplySelected() {
                commentType = "1";
                loadComments();
            }

            @Override
            public void onReplySelected() {
                commentType = "2";
                loadComments();
            }
        });

        // 第一个监听用于刷新, 第二个用于加载更多
        refreshLayout.b((com.scwang.smartrefresh.layout.d.c) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h refreshLayout) {
            }

            @Override
            public void a_(h refreshLayout) {
                // Pull refresh goes through loadComments, so offset returns to 0 and the first
                // page replaces the list.
                loadComments();
            }
        }).b((com.scwang.smartrefresh.layout.d.a_2) new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(h refreshLayout) {
                // Load more keeps offset, so the server is asked for the items after those already
                // shown, and appendComments adds them.
                commentPresenter.loadComments(commentType, offset, pageSize);
            }

            @Override
            public void a_(h refreshLayout) {
            }
        });
    }

    private void loadComments() {
        // Resetting offset is what makes appendComments replace the list rather than append to it.
        offset = 0;
        commentPresenter.loadComments(commentType, offset, pageSize);
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // Both the success and error paths call this before anything else, and each state is
        // checked before it is acted on.
        if (refreshLayout.n()) {
            refreshLayout.y();
        }
        if (refreshLayout.o()) {
            refreshLayout.x();
        }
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
    public void showError(String msg) {
        finishRefresh();
        showWaiting(msg);
    }

    @Override
    public void showCommentList(String json) {
        finishRefresh();
        // Gson needs a TypeToken subclass to keep the nested generic type
        // ResponseObject<List<CommentContent>> at runtime.
        Type type = new com.google.gson.reflect.TypeToken<ResponseObject<List<CommentContent>>>() {
        }.getType();
        ResponseObject<List<CommentContent>> responseObject =
                (ResponseObject<List<CommentContent>>) JsonUtil.getInstance().fromJson(json, type);
        // A flag of 1 is taken as a page of data; any other flag is handled as an empty answer.
        if (responseObject.getFlag() == 1) {
            emptyView.setVisibility(View.GONE);
            appendComments(responseObject.getData());
            // The argument is true when the page came back short. With pageSize 10, a page of 7
            // items passes true and a page of 10 passes false.
            refreshLayout.i(responseObject.getData().size() < pageSize);
        } else {
            // Offset 0 means this was a first-page request, so an empty answer clears the list and
            // shows the empty image. On later pages the items already shown stay, and true is
            // passed instead.
            if (offset == 0) {
                adapter.setComments(null);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.i(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 546) {
            // Reloads only when ReplyActivity returned RESULT_OK with IS REPLY set to true; a
            // cancelled reply leaves the list as it is.
            if (resultCode == RESULT_OK && data.getBooleanExtra("IS REPLY", false)) {
                // 回复成功, 刷新一下吧
                loadComments();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initToolbar("评论管理");
        initViews();

        // commentType and the presenter must be set before the first loadComments, because the
        // request sends both. initViews runs first so the adapter and refresh layout exist when
        // the response arrives.
        commentType = "0";
        commentPresenter = new CommentPresenterImpl(new CommentModelImpl(), CommentActivity.this);
        loadComments();
    }
}
