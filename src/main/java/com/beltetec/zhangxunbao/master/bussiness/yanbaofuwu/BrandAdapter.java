/*
 * Shows one brand name per row in a RecyclerView and, once a listener is set, reports a tap on a
 * name with its position, name and id. Names and ids are parallel lists kept by reference, so the
 * caller must keep them the same length and notify the adapter after changing them.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;

import java.util.ArrayList;

public class BrandAdapter extends RecyclerView.Adapter {
    /**
     * Only rows bound after setOnBrandClickListener get a click handler; rows bound earlier have
     * none until they are bound again.
     */
    OnBrandClickListener listener;
    ArrayList<String> names = new ArrayList<>();
    ArrayList<String> ids = new ArrayList<>();
    public BrandAdapter(ArrayList<String> names,ArrayList<String> ids ,Context context){
        this.names = names;
        this.ids = ids;
        this.context = context;
    }
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
        bindViewHolder((BrandViewHolder) holder, position);
    }

    public BrandViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, parent, false);
        return new BrandViewHolder(view);
    }
    public void setOnBrandClickListener(OnBrandClickListener listener) {
        this.listener = listener;
    }
    public void bindViewHolder(BrandViewHolder holder, final int position) {
        holder.nameText.setText(names.get(position).toString());
        if (listener != null) {
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Name and id are read from the lists when the tap happens, using the position
                    // captured when the row was bound.
                    listener.onClick(position,names.get(position),ids.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows ids while binding reads names, so names needs at least as many
        // entries as ids.
        return ids == null ? 0 : ids.size();
    }

    public static class BrandViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public BrandViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.brand_name);
        }
    }
    public interface OnBrandClickListener{
        void onClick(int position,String name,String id);
    }
}
