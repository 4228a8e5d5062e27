/*
 * Lists insurance types with name and price, highlights the row tapped last, and passes that row's
 * price, name, id and position to a listener. A tap stores its position in selectedPosition and
 * rebinds every row. Binding then sets each row's selected state by comparing its position with
 * that field.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;

import java.util.ArrayList;

public class InsuranceTypeAdapter extends RecyclerView.Adapter {
    /**
     * -5 matches no row position, so no row is selected at the start.
     */
    private int selectedPosition = -5;
    ArrayList<String> names;
    ArrayList<String> ids;
    ArrayList<String> prices;
    Context context;
    public InsuranceTypeAdapter(ArrayList<String> names,ArrayList<String> prices,ArrayList<String> ids,Context context){
        this.names = names;
        this.prices = prices;
        this.ids = ids;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TypeViewHolder) holder,position);
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder{

        TextView name;
        TextView price;
        LinearLayout itemLayout;
        public TypeViewHolder(View itemView) {
            super(itemView);
            name = (TextView)itemView.findViewById(R.id.yanbaotypename);
            price = (TextView)itemView.findViewById(R.id.priceyanbao);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.yanbaoitem);
        }
    }
    public TypeViewHolder inflateViewHolder(ViewGroup parent,int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yanbaotype,parent,false);
        return new TypeViewHolder(view);
    }
    private View.OnClickListener createClickListener(final int i) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing, not even the highlight.
                if (listener != null && v != null) {
                    selectedPosition = i;
                    notifyDataSetChanged();
                    // Values are read from the lists when the tap happens, at the position
                    // captured when the row was bound.
                    listener.onItemClick(v,prices.get(i),names.get(i),ids.get(i), i);
                }
            }
        };
    }
    public void bindViewHolder(TypeViewHolder holder,final int position){
        holder.price.setText(prices.get(position));
        holder.name.setText(names.get(position));
        holder.itemLayout.setOnClickListener(createClickListener(position));
        if (selectedPosition == position) {
            holder.itemLayout.setSelected(true);
        } else {
            holder.itemLayout.setSelected(false);
        }
    }
    private InsuranceTypeAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(InsuranceTypeAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count follows names, but binding also reads prices and ids at each position, so
        // those lists need at least as many entries.
        return names == null ? 0 :names.size();
    }
    public interface OnItemClickListener{
        void onItemClick(View v,String price,String name,String id,int position);
    }
}
