/*
 * Shows rows that each have a title above a grid. For each category entry, a row inflates
 * grid_items, puts the entry's cat_pname in the TextView and fills the GridView with a GridAdapter
 * built from the entry's children. onCreateViewHolder and onBindViewHolder only delegate to
 * createHolder and bindHolder.
 */
package com.beltetec.zhangxunbao.master.bussiness;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.Ckjgbean;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter{

    /**
     * Held by the reference passed in, so later changes to it are seen by getItemCount, but
     * RecyclerView redraws only after a notify call.
     */
    ArrayList<Ckjgbean.ArrayBean> items;

    Context context;

    public CategoryAdapter(ArrayList<Ckjgbean.ArrayBean> items , Context context) {
        this.items = items;
        this.context = context;
    }

    public CategoryViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_items, parent, false);
        CategoryViewHolder gvh = new CategoryViewHolder(v);
        return gvh;
    }


    public void bindHolder(CategoryViewHolder holder, int position) {
        // Three parallel lists are rebuilt on every bind, and index i in each describes the same
        // child. The reference_price values go into the third list, which GridAdapter later sends
        // as the url extra. A row with no children gets an empty grid.
        ArrayList<String> cateNames = new ArrayList<String>();
        ArrayList<String> cateIds = new ArrayList<String>();
        ArrayList<String> cateUrls = new ArrayList<String>();
        for (int i = 0; i < items.get(position).getChild().size(); i++) {
            cateIds.add(items.get(position).getChild().get(i).getCat_id());
            cateNames.add(items.get(position).getChild().get(i).getCat_name());
            cateUrls.add(items.get(position).getChild().get(i).getReference_price());
        }
        GridAdapter adapter = new GridAdapter(context, cateIds, cateNames, cateUrls);
        holder.gridView.setAdapter(adapter);
        holder.nameView.setText(items.get(position).getCat_pname());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CategoryViewHolder.
        bindHolder((CategoryViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        GridView gridView;
        TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.item_grid);
            nameView = (TextView) itemView.findViewById(R.id.cat_name);
        }
    }

}
