/*
 * Shows one staff member taken from the launching intent, loads that member's comments page by
 * page through the presenter, and can assign the current order to that member. onCreate draws the
 * staff from the intent and builds the presenter. It then requests the staff data using the work
 * id that showStaff stored. The presenter answers through onCommentsLoaded, onMoreCommentsLoaded
 * or onDispatchResult. commentOffset is the shared paging cursor: each successful load moves it
 * forward by the number of comments received, and both paging triggers send it as the next offset.
 */
package com.beltetec.zhangxunbao.company.bussiness.staffDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.google.gson.reflect.TypeToken;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.adapter.CommentAdapter3;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.CommentContent;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.Staff;
import com.beltetec.zhangxunbao.company.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.company.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class StaffDetailActivity extends BaseActivity implements StaffDetailView
{
    /**
     * Number of comments received so far, sent as the offset of the next page request; reset to 0
     * when the first load does not return flag 1.
     */
    private int commentOffset = 0;
    /**
     * Page size sent with every comment request; nothing here changes it.
     */
    private int pageSize = 10;

    private StaffDetailPresenter presenter;

    /**
     * Uid of the shown staff member, filled by showStaff and sent as the assignee of the dispatch
     * request.
     */
    private String masterUid;

    /**
     * Work id of the shown staff member, filled by showStaff; the staff request and every comment
     * request are keyed on it.
     */
    private String workId;

    /**
     * Null when the extra is absent; forwarded both to the dispatch request and to the order
     * detail screen.
     */
    private String orderId;

    private CommentAdapter3 adapter;

    private RecyclerView commentList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_detail);

        initToolbar("员工详情");
        // This must run before loadStaff below, because showStaff is what fills workId; the staff
        // extra has to be present, since showStaff reads it without a null check.
        showStaff((Staff) getIntent().getSerializableExtra("MASTER ID"));

        orderId = getIntent().getStringExtra("ORDER ID");

        // The listeners built in showStaff read this field only when they are invoked, not when
        // they are created.
        presenter = new StaffDetailPresenterImpl(new StaffDetailModelImpl(), this);

        presenter.loadStaff(workId);
    }

    private void showStaff(Staff staff)
    {
        masterUid = staff.getUid();
        workId = staff.getWork_id();
        commentList = (RecyclerView) findViewById(R.id.staff_comment_content);
        commentList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with no comments; onCommentsLoaded fills it later.
        adapter = new CommentAdapter3(this, null);
        adapter.setStaff(staff);
        adapter.setLoadMoreListener(new CommentAdapter3.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                presenter.loadComments(workId, commentOffset, pageSize);
            }
        });

        commentList.setAdapter(adapter);
        Button dispatch = (Button) findViewById(R.id.staff_dispatch);
        // Second paging trigger: when a scroll settles with the last item fully visible after a
        // downward move, the next page is requested.
        commentList.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            // Direction of the latest scroll step, written by onScrolled and read when the scroll
            // goes idle.
            boolean scrollingDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    // dy>0 表示向下滑动
                    if (lastVisibleItem == (totalItemCount - 1) && scrollingDown)
                    {
                        // With 5 or fewer items nothing is requested; e.g. with 11 items and
                        // position 10 fully visible, loadComments is sent the current
                        // commentOffset.
                        if (totalItemCount > 5)
                            presenter.loadComments(workId, commentOffset, pageSize);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0)
                {
                    scrollingDown = true;
                } else
                {
                    scrollingDown = false;
                }
            }
        });

        // The dispatch button keeps its layout visibility unless this extra is true.
        boolean isDispatch = getIntent().getBooleanExtra("ORDER DISPATCH", false);
        if (isDispatch)
        {
            dispatch.setVisibility(View.VISIBLE);
            dispatch.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    presenter.appointOrder(orderId, masterUid);
                }
            });
        }
    }

    @Override
    public void showLoading()
    {
        showLoading("加载中...");
    }

    @Override
    public void hideLoading()
    {
        dismissLoading();
    }

    @Override
    public void showError(String msg)
    {
        showWaiting(msg);
    }

    @Override
    public void onDispatchResult(String json)
    {
        // Only flag and msg are read, so the raw ResponseObject type is enough. Flag 1 opens the
        // order detail for the same order id; any other flag shows the server message.
        ResponseObject responseObject = JsonUtil.getInstance().fromJson(json, ResponseObject.class);
        if (responseObject.getFlag() == 1)
        {
            showToast2("派单成功");
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("ORDER ID", orderId);
            startActivity(intent);
        } else
        {
            showWaiting(responseObject.getMsg());
        }
    }

    @Override
    public void onCommentsLoaded(String json)
    {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds data as a
        // Staff.
        Type type = new TypeToken<ResponseObject<Staff>>()
        {
        }.getType();
        ResponseObject<Staff> responseObject = JsonUtil.getInstance().fromJson(json, type);
        if (responseObject.getFlag() == 1)
        {
            Staff staff = responseObject.getData();
            List<CommentContent> list = staff.getComment_list();
            // setComments replaces the adapter's list, and the cursor moves only for a non-null
            // list; e.g. 10 comments received move commentOffset from 0 to 10.
            adapter.setComments(list);

            if (list != null)
                commentOffset += list.size();
        } else
        {
            showWaiting("无评论数据");
            // After a failed first load, the next page request starts again from offset 0.
            commentOffset = 0;
        }
    }

    @Override
    public void onMoreCommentsLoaded(String json)
    {
        Type type = new TypeToken<ResponseObject<List<CommentContent>>>()
        {
        }.getType();
        ResponseObject<List<CommentContent>> responseObject = JsonUtil.getInstance().fromJson(json, type);
        if (responseObject.getFlag() == 1)
        {
            List<CommentContent> list = responseObject.getData();
            adapter.addComments(list);
            // A flag-1 reply must carry a list here, because its size is read directly. On failure
            // the offset stays the same, so the next trigger asks for the same page again.
            commentOffset += list.size();

        } else
        {
            showWaiting("没有更多了！");
        }
    }
}
