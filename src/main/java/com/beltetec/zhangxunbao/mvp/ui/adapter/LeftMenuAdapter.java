/*
 * Backs a menu of plain strings in which one row is highlighted. The row at selectedPosition gets
 * a white background and green text, and every other row gets the window background and black
 * text. Callers move the highlight with setSelectedPosition and must then refresh the list
 * themselves, because the adapter sends no change notification.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;

import java.util.List;

public class LeftMenuAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, since getCount calls size() on it directly.
     */
    private List<String> items; //用于存放左边的列表数据
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public LeftMenuAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuItemHolder holder;

        if(convertView == null){
            holder = new MenuItemHolder();
            convertView = View.inflate(context,R.layout.item_leftlistmenu,null);
            holder.name = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        }else{
            holder = (MenuItemHolder)convertView.getTag();
        }

        // Both branches set the background and the text color, so a recycled row never keeps a
        // highlight from the row it showed last.
        if(position == selectedPosition){
            holder.name.setBackgroundColor(Color.WHITE);
            holder.name.setTextColor(context.getResources().getColor(R.color.green));
        }else{
            holder.name.setBackgroundColor(context.getResources().getColor(R.color.windows_bg));
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
        }

        holder.name.setText(items.get(position));

        return convertView;
    }

    static class MenuItemHolder{
        private TextView name;
    }
}
