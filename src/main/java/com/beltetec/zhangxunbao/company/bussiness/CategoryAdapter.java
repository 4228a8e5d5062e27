/*
 * Feeds a vertical list in which each row shows one parent category's name above a grid of its
 * child categories. The RecyclerView overrides delegate to createHolder and bindHolder. Each bind
 * splits the row's children into three index-aligned lists and hands them to a fresh
 * ReferencePriceAdapter.
 */
package com.beltetec.zhangxunbao.company.bussiness;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.Ckjgbean;
import com.beltetec.zhangxunbao.company.ui.MyGridView;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; getItemCount reads its size directly.
     */
    ArrayList<Ckjgbean.ArrayBean> categories;
    Context context;

    public CategoryAdapter(ArrayList<Ckjgbean.ArrayBean> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }
    public CategoryViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; passing parent
        // still lets the row's layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.grid_items, parent, false);
        return new CategoryViewHolder(v);
    }
    public void bindHolder(CategoryViewHolder holder, int position) {


        // Index i in all three lists refers to the same child, and ReferencePriceAdapter relies on
        // this to pair a label with its value.
        ArrayList<String> cat_ids = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();

        for (int i = 0; i < categories.get(position).getChild().size(); i++) {

            cat_ids.add(categories.get(position).getChild().get(i).getCat_id());
            labels.add(categories.get(position).getChild().get(i).getCat_name());
            values.add(categories.get(position).getChild().get(i).getReference_price());
        }

        // A new grid adapter is built on every bind, so a recycled row never keeps the previous
        // category's children; a category with no children gets an empty grid.
        holder.gridView.setAdapter(new ReferencePriceAdapter(context, cat_ids, labels, values));

        holder.nameText.setText(categories.get(position).getCat_pname());
    }
    @Override
    public int getItemCount() {
        return categories.size();
    }



    static class CategoryViewHolder extends RecyclerView.ViewHolder {


        MyGridView gridView;
        TextView nameText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            gridView = (MyGridView) itemView.findViewById(R.id.item_grid);
            nameText = (TextView) itemView.findViewById(R.id.cat_name);

        }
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

}
