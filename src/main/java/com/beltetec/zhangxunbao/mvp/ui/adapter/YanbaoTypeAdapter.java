/*
 * Lists selectable types, each showing a name and price from parallel lists, with ids in a third
 * list at the same index. A tap records the row as selected and rebinds every row, so only that
 * row's layout shows the selected state. It then reports the row's price, name, id and position to
 * the listener. Row count comes from names, so prices and ids must be at least as long.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;

import java.util.ArrayList;

public class YanbaoTypeAdapter extends RecyclerView.Adapter {

    ArrayList<String> names;
    ArrayList<String> prices;
    ArrayList<String> ids;
    private OnTypeSelectListener listener;
    /**
     * -5 matches no adapter position, so no row starts out selected.
     */
    private int selectedPosition = -5;
    Context context;

    public YanbaoTypeAdapter(ArrayList<String> names,ArrayList<String> prices,ArrayList<String> ids,Context context){
        this.names = names;
        this.prices = prices;
        this.ids = ids;
        this.context = context;
    }

    private View.OnClickListener createClickListener(final int position, final YanbaoTypeViewHolder viewHolder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing and does not change the selection.
                if (listener != null && v !=null) {
                    selectedPosition = position;
                    // The full rebind is what clears the previously selected row. For example,
                    // moving from row 1 to row 3 rebinds both, and only row 3 now equals
                    // selectedPosition.
                    notifyDataSetChanged();
                    listener.onTypeSelected(v,prices.get(position),names.get(position),ids.get(position),position);
                }
            }
        };
    }

    public YanbaoTypeViewHolder createTypeViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yanbaotype, parent, false);
        YanbaoTypeViewHolder viewHolder = new YanbaoTypeViewHolder(view);
        return viewHolder;
    }

    public void bindTypeViewHolder(YanbaoTypeViewHolder holder, int position) {
        holder.priceView.setText(prices.get(position));
        holder.nameView.setText(names.get(position));

        // A new listener is made on each bind and captures this row's position, so a recycled
        // holder reports the row it now shows.
        holder.itemLayout.setOnClickListener(createClickListener(position,holder));

        if (selectedPosition == position){
            holder.itemLayout.setSelected(true);
        } else{
            holder.itemLayout.setSelected(false);
        }

    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener){
        this.listener = listener;
    }

    public interface OnTypeSelectListener{
        void onTypeSelected(View view,String price,String name,String id,int position);
    }

    @Override
    public int getItemCount() {
        // A null names list gives an empty list.
        return names == null ? 0 : names.size();
    }

    static class YanbaoTypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView priceView;
        LinearLayout itemLayout;


        public YanbaoTypeViewHolder(View view) {
            super(view);

            this.nameView = (TextView) view.findViewById(R.id.yanbaotypename);
            this.priceView = (TextView) view.findViewById(R.id.priceyanbao);
            this.itemLayout = (LinearLayout) view.findViewById(R.id.yanbaoitem);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindTypeViewHolder((YanbaoTypeViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createTypeViewHolder(parent, viewType);
    }
}
