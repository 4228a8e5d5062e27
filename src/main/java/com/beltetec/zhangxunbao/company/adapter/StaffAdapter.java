/*
 * Lists staff members, each in a StaffInfoView row. Tapping a row opens StaffDetailActivity with
 * the staff bean plus the order-dispatch flag and order id given to the constructor, so one list
 * can serve plain staff management or picking a staff member for an order. Toggling a row's switch
 * asks StaffManagerPresenter to update that member's taking state, sent with the staff uid as "1"
 * for on or "0" for off.
 */
package com.beltetec.zhangxunbao.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.Staff;
import com.beltetec.zhangxunbao.company.bussiness.staffDetail.StaffDetailActivity;
import com.beltetec.zhangxunbao.company.bussiness.staffManager.StaffManagerPresenter;
import com.beltetec.zhangxunbao.company.ui.StaffInfoView;

import java.util.List;

/**
 * 员工管理列表适配器
 */
public class StaffAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<Staff> staffList;
    /**
     * Used only for switch changes; while it is null, switch toggles are not forwarded anywhere.
     */
    private StaffManagerPresenter switchListener;
    private boolean orderDispatch;
    private String orderId;

    public StaffAdapter(Context context, List<Staff> staffList, boolean orderDispatch, String orderId) {
        this.context = context;
        this.staffList = staffList;
        this.orderDispatch = orderDispatch;
        this.orderId = orderId;
    }

    public void setSwitchListener(StaffManagerPresenter switchListener) {
        this.switchListener = switchListener;
    }

    public void setStaffList(List<Staff> staffList) {
        this.staffList = staffList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null != staffList ? staffList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StaffInfoView infoView = (StaffInfoView) holder.itemView.findViewById(R.id.staff_info_view);
        final Staff staff = staffList.get(position);
        infoView.setData(staff);
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StaffDetailActivity.class);
                // These extra keys must match the ones StaffDetailActivity reads.
                intent.putExtra("ORDER DISPATCH", orderDispatch);
                intent.putExtra("ORDER ID", orderId);
                // The Staff bean itself goes into the Intent, so it reaches the detail screen as a
                // serialized or parcelled copy rather than the same object.
                intent.putExtra("MASTER ID", staff);
                context.startActivity(intent);
            }
        });
        infoView.setSwitchListener(new StaffInfoView.OnSwitchListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (switchListener != null) {
                    switchListener.updateTaking(staff.getUid(), isChecked ? "1" : "0");
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.staff_info_item, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }
}
