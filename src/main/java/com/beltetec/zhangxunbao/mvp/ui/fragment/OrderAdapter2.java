/*
 * Draws one order per row from ten parallel string lists owned by the calling fragment.
 * getItemCount takes the row count from brands, and bindHolder reads every list at that position,
 * fills the texts, turns the numeric status into a label and decides whether the pay button and
 * remark show. Each row's detail button opens YanBaoJieShaoActivity and its pay button opens
 * YanBaoFuKuanActivity, both with the row's order_id. onCreateViewHolder and onBindViewHolder pass
 * straight to createHolder and bindHolder.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.ui.activity.YanBaoFuKuanActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.YanBaoJieShaoActivity;

import java.util.ArrayList;

/**
 * A raw RecyclerView.Adapter, so onBindViewHolder gets a plain ViewHolder and has to cast it.
 */
public class OrderAdapter2 extends RecyclerView.Adapter {
    Context context;
    ArrayList<String> categories = new ArrayList<String>();
    ArrayList<String> brands = new ArrayList<String>();
    ArrayList<String> amounts = new ArrayList<String>();
    ArrayList<String> addTimes = new ArrayList<String>();
    ArrayList<String> orderSns = new ArrayList<String>();
    ArrayList<String> statuses = new ArrayList<String>();
    ArrayList<String> orderIds = new ArrayList<String>();
    ArrayList<String> serviceNames = new ArrayList<String>();
    ArrayList<String> insuranceYears = new ArrayList<String>();
    ArrayList<String> remarks = new ArrayList<String>();

    /**
     * Stores the caller's lists, not copies, so rows the fragment adds show after it calls
     * notifyDataSetChanged. Every list must be at least as long as brands.
     */
    public OrderAdapter2(Context context, ArrayList<String> categories, ArrayList<String> brands,
                         ArrayList<String> amounts, ArrayList<String> addTimes, ArrayList<String> orderSns, ArrayList<String> statuses,ArrayList<String> orderIds,
                         ArrayList<String> serviceNames, ArrayList<String> insuranceYears,ArrayList<String> remarks) {
        this.context = context;
        this.categories = categories;
        this.brands = brands;
        this.amounts = amounts;
        this.addTimes = addTimes;
        this.orderSns = orderSns;
        this.statuses = statuses;
        this.orderIds = orderIds;
        this.serviceNames = serviceNames;
        this.insuranceYears = insuranceYears;
        this.remarks = remarks;
    }

    /**
     * Looks each row view up once, when the row is inflated, so binding a recycled row only sets
     * values.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        TextView orderNumberText;
        TextView timeText;
        TextView typeText;
        TextView brandText;
        TextView amountText;
        TextView statusText;
        Button payButton;
        Button detailButton;
        TextView content;
        TextView remarkText;

        public ItemHolder(View itemView) {
            super(itemView);
            content = ((TextView) itemView.findViewById(R.id.classyanbaoneirong));
            remarkText = ((TextView) itemView.findViewById(R.id.classremake));
            payButton = ((Button) itemView.findViewById(R.id.btn_quzhifu));
            orderNumberText = ((TextView) itemView.findViewById(R.id.sntext));
            timeText = ((TextView) itemView.findViewById(R.id.tv_yanbao_time));
            statusText = ((TextView) itemView.findViewById(R.id.yanbaostatus));
            brandText = ((TextView) itemView.findViewById(R.id.classbrand));
            typeText = ((TextView) itemView.findViewById(R.id.classtype));
            amountText = ((TextView) itemView.findViewById(R.id.classmoney));
            detailButton = ((Button) itemView.findViewById(R.id.btn_right));

        }
    }

    /**
     * Inflates item_order2 without attaching it, since the RecyclerView adds the row itself.
     * viewType is ignored, so every row uses this one layout.
     */
    public ItemHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order2, parent, false);
        ItemHolder holder = new ItemHolder(itemView);
        return holder;
    }

    /**
     * Runs for each row shown or recycled, so listeners are set again and both visibilities are
     * set in every status branch. Otherwise a reused row could keep the previous order's button.
     */
    public void bindHolder(ItemHolder holder, final int position) {
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YanBaoJieShaoActivity.class);
                // position is captured when the row is bound, so the click opens the order that
                // row showed at that time.
                intent.putExtra("order_id", orderIds.get(position));
                context.startActivity(intent);
            }
        });
        holder.orderNumberText.setText("订单号:" + orderSns.get(position));
        // The time is shown as received, with no date formatting.
        holder.timeText.setText(addTimes.get(position).toString());
        holder.amountText.setText("金额:" + amounts.get(position));
        holder.brandText.setText("品牌:" + brands.get(position));
        holder.typeText.setText("品类:" + categories.get(position));
        holder.remarkText.setText("备注:" + remarks.get(position));
        // Service name and years are joined with no separator: a name A with years 3 gives
        // 延保服务:A3.
        holder.content.setText("延保服务:" + serviceNames.get(position) + insuranceYears.get(position));
        // Each status must be integer text; parseInt throws NumberFormatException on anything
        // else, including null or blank.
        switch (Integer.parseInt(statuses.get(position).toString())) {
            case 0:
                holder.statusText.setText("审核中");
                holder.payButton.setVisibility(View.GONE);
                holder.remarkText.setVisibility(View.GONE);
                break;
            case 1:
                holder.statusText.setText("审核通过");
                holder.payButton.setVisibility(View.GONE);
                holder.remarkText.setVisibility(View.GONE);
                break;
            case 2:
                holder.statusText.setText("审核不通过");
                holder.payButton.setVisibility(View.GONE);
                holder.remarkText.setVisibility(View.GONE);
                break;
            // Status 3 is the only case that shows the pay button and the remark.
            case 3:
                holder.statusText.setText("待支付");
                holder.payButton.setVisibility(View.VISIBLE);
                holder.remarkText.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.statusText.setText("已完成 ");
                holder.payButton.setVisibility(View.GONE);
                holder.remarkText.setVisibility(View.GONE);
                break;
            case 5:
                holder.statusText.setText("已取消");
                holder.payButton.setVisibility(View.GONE);
                holder.remarkText.setVisibility(View.GONE);
                break;
            // A status outside 0 to 5 shows a toast and hides both views; statusText is not set in
            // this branch.
            default:
                ToastUtils.showShort("数据出错！稍后再试");
                holder.payButton.setVisibility(View.GONE);
                holder.remarkText.setVisibility(View.GONE);
        }
        // Set for every row, even when the button is hidden; it can only be clicked on status 3
        // rows.
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,YanBaoFuKuanActivity.class);
                intent.putExtra("order_id",orderIds.get(position));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows brands alone, and a null brands list gives zero rows.
        return brands != null ? brands.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an ItemHolder.
        bindHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createHolder(parent, viewType);
        return holder;
    }
}
