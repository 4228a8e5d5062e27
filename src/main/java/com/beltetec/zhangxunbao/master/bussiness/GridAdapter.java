/*
 * Backs a GridView with three parallel lists. items sets the cell count, titles gives each cell's
 * text, and urls gives the address opened in WebActivity when that text is tapped. getView reuses
 * cells through a tag holder.
 */
package com.beltetec.zhangxunbao.master.bussiness;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.WebActivity;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter{

    Context context;
    ArrayList<String> items = new ArrayList<String>();
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> urls = new ArrayList<String>();

    /**
     * The lists are kept by reference. titles and urls must be at least as long as items, because
     * every position below items.size() indexes all three.
     */
    public GridAdapter(Context context, ArrayList<String> items, ArrayList<String> titles, ArrayList<String> urls) {
        super();
        this.context = context;
        this.items = items;
        this.titles = titles;
        this.urls = urls;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        // A new cell is inflated only when no recycled view is offered; otherwise the holder
        // stored in its tag avoids another findViewById.
        if (convertView == null) {
            holder = new GridItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid2, null);
            holder.label = (TextView) convertView.findViewById(R.id.grid_text);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        holder.label.setText(titles.get(position));
        // The listener is set on every call, so a recycled cell opens the url of its current
        // position rather than the one it was first built for.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent webIntent = new Intent(context, WebActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when context is not an
                // Activity.
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webIntent.putExtra("url", urls.get(position));
                context.startActivity(webIntent);
            }
        });
        return convertView;
    }

    class GridItemHolder {
        TextView label;
    }
}
