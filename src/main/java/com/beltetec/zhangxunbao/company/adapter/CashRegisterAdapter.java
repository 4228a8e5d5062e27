/*
 * Shows withdrawal records in a RecyclerView with the time, amount, bank name plus the last four
 * account digits, and a coloured review status. Tapping a row opens CashRegisterInfoActivity with
 * the bound record put in the Intent under "CASH_REGISTER", so CashRegister has to be a type an
 * Intent extra can carry. Records arrive through setRegisters, and addRegisters then appends
 * further pages to that same list and redraws. setRegisters must run before addRegisters, because
 * the constructor leaves the list null.
 */
package com.beltetec.zhangxunbao.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.CashRegister;
import com.beltetec.zhangxunbao.company.bussiness.accountManager.CashRegisterInfoActivity;

import java.util.List;

public class CashRegisterAdapter extends RecyclerView.Adapter<CashRegisterAdapter.CashRegisterViewHolder>{
    private Context context;
    private List<CashRegister> registers;

    /**
     * Only the context is stored. The list stays null, so getItemCount reports zero rows until
     * setRegisters supplies one.
     */
    public CashRegisterAdapter(Context context){
        this.context = context;
    }

    @Override
    public CashRegisterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.cash_register_item, viewGroup, false);
        return new CashRegisterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CashRegisterViewHolder viewHolder, int i) {
        // Captured as final so the click handler opens the record that was bound to this row.
        final CashRegister register = registers.get(i);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,CashRegisterInfoActivity.class);
                // The receiving screen must read the record back with the same "CASH_REGISTER"
                // key.
                intent.putExtra("CASH_REGISTER",register);
                context.startActivity(intent);
            }
        });

        /**
         * 提现时间
         */
        viewHolder.time.setText(register.getAdd_time().replace(" ","\n"));
        /**
         * 提现金额
         */
        viewHolder.amount.setText(register.getAmount());
        /**
         * 银行信息
         */
        if (register.getAccount_number().length() > 4){
            // Built only for account numbers longer than four digits. For example,
            // "6222000012345678" gives the open bank name followed by " (尾号5678)". Shorter numbers
            // show no bank info.
            String text = register.getOpen_bank_name() + " (尾号" + register.getAccount_number().substring(register.getAccount_number().length()-4) + ")";
            viewHolder.bankInfo.setText(text);
        } else {
            viewHolder.bankInfo.setText("");
        }
        /**
         * 提现状态
         */
        switch (register.getIs_paid()){
            // is_paid must not be null, because switching on a null String throws
            // NullPointerException. A code other than "0" to "3" clears the status text.
            case "0":
                // Each known code sets the colour and the text together. For example, "3" gives
                // red "审核不通过", while "1" gives green "审核通过".
                viewHolder.status.setTextColor(ContextCompat.getColor(context,R.color.gray));
                viewHolder.status.setText("待审核");
                break;
            case "1":
                viewHolder.status.setTextColor(ContextCompat.getColor(context,R.color.green));
                viewHolder.status.setText("审核通过");
                break;
            case "2":
                viewHolder.status.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.status.setText("提现成功");
                break;
            case "3":
                viewHolder.status.setTextColor(ContextCompat.getColor(context,R.color.red));
                viewHolder.status.setText("审核不通过");
                break;
            default:
                // The default branch only empties the text. The colour stays as the previous row
                // left it, but nothing visible is drawn in it.
                viewHolder.status.setText("");
                break;
        }
    }

    /**
     * Stores the caller's list by reference and leaves rows as they are until the next redraw.
     * addRegisters later appends into this same object, so it must be a list that supports addAll.
     */
    public void setRegisters(List<CashRegister> registers) {
        this.registers = registers;
    }

    /**
     * Appends a further page to the current list and then redraws every row. This throws
     * NullPointerException if setRegisters has not supplied a list yet, or if the argument is
     * null.
     */
    public void addRegisters(List<CashRegister> registers){
        this.registers.addAll(registers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while no list has been set, which is the state right after
        // construction.
        return registers == null ? 0:registers.size();
    }

    public class CashRegisterViewHolder extends RecyclerView.ViewHolder{
        private TextView time;
        private TextView amount;
        private TextView bankInfo;
        private TextView status;

        public CashRegisterViewHolder(View itemView) {
            super(itemView);
            time = (TextView)itemView.findViewById(R.id.cash_tiem);
            amount = (TextView)itemView.findViewById(R.id.cash_amount);
            bankInfo = (TextView)itemView.findViewById(R.id.cash_bank_info);
            status = (TextView)itemView.findViewById(R.id.cash_status);
        }
    }
}
