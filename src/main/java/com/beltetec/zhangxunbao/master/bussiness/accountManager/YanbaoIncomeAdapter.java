/*
 * Shows income records in a RecyclerView, one row per YanbaoIncome with its time, amount, order
 * number and cash status. Tapping a row opens YanBaoDetailsActivity with that record's order id.
 * The list is handed in with setIncomes and extended with appendIncomes, and getItemCount treats a
 * list that was never set as empty.
 */
package com.beltetec.zhangxunbao.master.bussiness.accountManager;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.YanbaoIncome;
import com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu.YanBaoDetailsActivity;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;

import java.util.List;

/**
 * 收益记录适配器
 *
 */
public class YanbaoIncomeAdapter extends RecyclerView.Adapter<YanbaoIncomeAdapter.IncomeViewHolder> {

    /**
     * Caches the four TextViews of list_order_register_item so that binding does not look them up
     * again for each row.
     */
    public class IncomeViewHolder extends RecyclerView.ViewHolder {
        private TextView amountText;
        private TextView orderText;
        private TextView timeText;
        private TextView statusText;

        public IncomeViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.order_tiem);
            amountText = (TextView) itemView.findViewById(R.id.order_amount);
            orderText = (TextView) itemView.findViewById(R.id.order_info);
            statusText = (TextView) itemView.findViewById(R.id.is_cash_tv);
        }
    }

    private Context context;
    private List<YanbaoIncome> incomes;
    /**
     * Read only in onBindViewHolder; while it is true, each row's status text is set from is_cash.
     */
    private boolean showCashStatus = true;
    private boolean isLoading = false;

    public YanbaoIncomeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public IncomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_order_register_item, parent, false);
        return new IncomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IncomeViewHolder holder, int position) {
        // The position stays within incomes because getItemCount reports that list's size.
        final YanbaoIncome income = incomes.get(position);
        if(StringUtils2.isNotEmpty(income.getChange_time())){
            // A space between the date part and the time part becomes a line break, so "day time"
            // shows on two lines; an empty or missing time clears the text so a recycled row shows
            // nothing stale.
            holder.timeText.setText(income.getChange_time().replace(" ", "\n"));
        } else {
            holder.timeText.setText("");
        }
        holder.amountText.setText("+" + income.getOrder_amount());
        holder.orderText.setText("订单号：" + income.getOrder_sn());
        // Each bind replaces the click listener, so a tap opens details for the record most
        // recently bound to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, YanBaoDetailsActivity.class);
                i.putExtra("order_id", income.getOrder_id());
                context.startActivity(i);
            }
        });
        // Values 0, 1 and 2 map to not withdrawn (black), under review (gray) and withdrawn
        // (green); any other value leaves the text and colour from the holder's previous bind.
        if(showCashStatus){
            if(income.getIs_cash().equals("0")){
                holder.statusText.setText("未提现");
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else if(income.getIs_cash().equals("1")){
                holder.statusText.setText("审核中");
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.gray));
            } else if(income.getIs_cash().equals("2")){
                holder.statusText.setText("已提现");
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.green));
            }
        }
    }

    /**
     * Stores the reference without notifying the adapter, so the caller refreshes the list or sets
     * it before the adapter is shown.
     */
    public void setIncomes(List<YanbaoIncome> incomes) {
        this.incomes = incomes;
    }

    /**
     * Adds to the list given by setIncomes, so that list must already be set and accept addAll;
     * then every row is redrawn.
     */
    public void appendIncomes(List<YanbaoIncome> list) {
        incomes.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return incomes == null ? 0 : incomes.size();
    }

}
