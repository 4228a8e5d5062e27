/*
 * Fills a grid of first-level categories, where each cell shows a category title above an inner
 * grid. For each cell, getView builds a fresh CategoryItemAdapter over that category's
 * second-level list and gives it to the inner grid. Cell views are inflated once and then reused
 * through a holder kept as the view's tag, so binding only changes the title and the inner
 * adapter.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.model.entity.CategoryBean;
import com.beltetec.zhangxunbao.mvp.ui.widget.GridViewForScrollView;

import java.util.List;

/**
 * 一级目录标题的gridview的适配器
 */
public class CategoryGroupAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, in which case getCount reports zero and getView is never reached.
     */
    private List<CategoryBean.DataBean> modules; //用于存放一级目录标题

    public CategoryGroupAdapter(Context context, List<CategoryBean.DataBean> modules) {
        this.context = context;
        this.modules = modules;
    }

    @Override
    public int getCount() {
        return modules != null ? modules.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return modules.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CategoryBean.DataBean item = modules.get(position);       //获取当前一级列表的数据
        List<CategoryBean.DataBean.DataListBean> items = item.getDataList();     //获取当前列表下的所有二级目录数据

        CategoryGroupHolder holder;

        if(convertView == null){
            convertView = View.inflate(context,R.layout.item_grid,null);
            holder = new CategoryGroupHolder();
            holder.gridView = convertView.findViewById(R.id.gridView);
            holder.title = convertView.findViewById(R.id.blank);
            convertView.setTag(holder);
        }else{
            holder = (CategoryGroupHolder)convertView.getTag();
        }

        // A new inner adapter is created on every bind, so a recycled cell's inner grid shows the
        // current category's items and not those of the position it showed before.
        CategoryItemAdapter categoryItemAdapter = new CategoryItemAdapter(context,items);

        holder.title.setText(item.getModuleTitle());
        holder.gridView.setAdapter(categoryItemAdapter);
        return convertView;
    }

    private static class CategoryGroupHolder{
        private GridViewForScrollView gridView;
        private TextView title;
    }
}
