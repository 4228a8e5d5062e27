/*
 * Shows banks in a RecyclerView, one bank_item row per Bank displaying its name, and reports a
 * tapped row's name and id to the registered OnBankClickListener. The list comes from the
 * constructor or from setBanks, which swaps it and redraws every row. A null list shows no rows.
 */
package com.beltetec.zhangxunbao.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.Bank;

import java.util.List;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankViewHolder> {
    private Context context;
    private List<Bank> banks;
    private BankAdapter.OnBankClickListener onItemClickListener;

    public BankAdapter(Context context, List<Bank> banks) {
        this.context = context;
        this.banks = banks;
    }

    @Override
    public BankAdapter.BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.bank_item,parent,false);
        return new BankAdapter.BankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, final int position) {
        // The handler reads banks at the bound position only when tapped, so it reports whatever
        // entry that index holds in the current list. With no listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onBankSelected(banks.get(position).getBank_name(),banks.get(position).getBank_id());
                }
            }
        });
        holder.bankName.setText(banks.get(position).getBank_name());
    }

    public void setOnItemClickListener(OnBankClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes the caller
     * makes to that list appear on the next redraw.
     */
    public void setBanks(List<Bank> banks) {
        this.banks = banks;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return banks == null ? 0:banks.size();
    }

    public class BankViewHolder extends RecyclerView.ViewHolder{
        TextView bankName;

        public BankViewHolder(View itemView) {
            super(itemView);
            bankName = (TextView)itemView.findViewById(R.id.bank_name);
        }
    }

    public interface OnBankClickListener{
        /**
         * The name comes first and the id second, both read from the same Bank entry.
         */
        void onBankSelected(String bankName, String id);
    }
}
