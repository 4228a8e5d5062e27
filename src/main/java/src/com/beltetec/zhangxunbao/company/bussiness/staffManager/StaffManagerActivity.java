/*
 * Lists the company's staff and reloads that list after a pull-to-refresh, after a staff member is
 * added, and after a taking-status update that does not return flag 1. The order id and dispatch
 * flag from the intent go to the adapter. The presenter is the adapter's switch listener, so row
 * toggles reach updateTaking, and replies return through onStaffListLoaded and onOperationResult.
 * A broadcast with the finish action closes the screen; the receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.beltetec.zhangxunbao.company.bussiness.staffManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.a.h;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.adapter.StaffAdapter;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.Staff;
import com.beltetec.zhangxunbao.company.bussiness.addStaff.AddStaffActivity;
import com.beltetec.zhangxunbao.company.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class StaffManagerActivity extends BaseActivity implements StaffManagerView
{

    private h refreshLayout;

    private StaffManagerPresenter presenter;

    /**
     * May be null; the model sends it only when it is non-empty.
     */
    private String orderId;

    private ImageView emptyView;

    private StaffAdapter adapter;

    /**
     * Finishes this activity whenever a broadcast with the matching action arrives.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("com.beltetec.zhangxunbao.company.ACTIVITY.FINISH"))
            {
                finish();
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_manager);
        initToolbar("员工管理");
        // The add_staff item opens AddStaffActivity with request code 1, which onActivityResult
        // matches.
        getToolbar().inflateMenu(R.menu.add_staff);
        getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                boolean ret = false;
                if (item.getItemId() == R.id.add_staff)
                {
                    Intent intent = new Intent(StaffManagerActivity.this, AddStaffActivity.class);
                    startActivityForResult(intent, 1);
                    ret = true;
                }
                return ret;
            }
        });

        // Paired with the unregisterReceiver call in onDestroy.
        registerFinishReceiver();

        orderId = getIntent().getStringExtra("ORDER ID");
        // The presenter must exist before initViews, which hands it to the adapter as its switch
        // listener.
        presenter = new StaffManagerPresenterImpl(new StaffManagerModelImpl(), this);
        initViews();
        presenter.loadStaffList(orderId);
    }

    @Override
    protected void onDestroy()
    {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    private void registerFinishReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.beltetec.zhangxunbao.company.ACTIVITY.FINISH");
        registerReceiver(finishReceiver, intentFilter);
    }

    private void initViews()
    {
        emptyView = (ImageView) findViewById(R.id.empty_view);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.staff_manage_recycle_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        boolean isDispatch = getIntent().getBooleanExtra("ORDER DISPATCH", false);
        // The dispatch flag and order id are passed to the adapter as given.
        adapter = new StaffAdapter(this, null, isDispatch, orderId);
        adapter.setSwitchListener(presenter);

        recyclerView.setAdapter(adapter);

        refreshLayout = (h) findViewById(R.id.staff_refresh_layout);
        // In this listener, a_ reloads the staff list for the same order id.
        refreshLayout.b((com.scwang.smartrefresh.layout.d.c) new com.scwang.smartrefresh.layout.d.d()
        {
            @Override
            public void a(h refreshLayout)
            {
                StaffManagerActivity.this.refreshLayout.x();
            }

            @Override
            public void a_(h refreshLayout)
            {
                presenter.loadStaffList(orderId);
            }
        });
    }

    /**
     * The loading dialog appears only for the first load; later reloads skip it, but hideLoading
     * still dismisses on every reply.
     */
    boolean firstLoad = true;

    @Override
    public void showLoading()
    {
        if (firstLoad)
        {
            firstLoad = false;
            showLoading("加载中...");
        }
    }

    @Override
    public void hideLoading()
    {
        dismissLoading();
    }

    @Override
    public void showError(String error)
    {
        showWaiting(error);
    }

    @Override
    public void onStaffListLoaded(String json)
    {
        refreshLayout.y();
        Type type = new TypeToken<ResponseObject<List<Staff>>>()
        {
        }.getType();
        ResponseObject<List<Staff>> responseObject = JsonUtil.getInstance().fromJson(json, type);
        if (responseObject.getFlag() == 1)
        {
            List<Staff> list = responseObject.getData();
            // An empty list shows emptyView and gives the adapter null rather than an empty list,
            // which matches the non-flag-1 branch; data must be non-null when flag is 1.
            emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.setStaffList(list.isEmpty() ? null : list);
        } else
        {
            emptyView.setVisibility(View.VISIBLE);
            adapter.setStaffList(null);
        }
    }

    @Override
    public void onOperationResult(String json)
    {
        // The server message is always shown as a toast; any flag other than 1 triggers a full
        // list reload.
        ResponseObject responseObject = JsonUtil.getInstance().fromJson(json, ResponseObject.class);
        showToast2(responseObject.getMsg());
        if(responseObject.getFlag() != 1)
        {
            presenter.loadStaffList(orderId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs request code 1, RESULT_OK and a true refresh extra; data is read without
        // a null check in that case.
        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            boolean refresh = data.getBooleanExtra("refresh", false);
            if (refresh)
            {
                presenter.loadStaffList(orderId);
            }
        }
    }
}
