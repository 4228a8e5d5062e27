/*
 * Draws a fixed list of three sort options, each with a type code and a label. It marks the one
 * whose code equals selectedType with a check image and the header color. A tap only hands the
 * tapped OrderType to the listener. The highlight moves only when the caller calls
 * setSelectedType, which redraws every row.
 */
package com.beltetec.zhangxunbao.master.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.OrderType;

import java.util.ArrayList;
import java.util.List;

public class OrderSortAdapter extends RecyclerView.Adapter {

    private OrderTypeSelectListener listener;
    private Context context;
    private List<OrderType> sortTypes;

    /**
     * Must not be null, because onBindViewHolder calls equals on it. A code matching none of "0",
     * "1" or "2" leaves every row unmarked.
     */
    private String selectedType;


    public OrderSortAdapter(Context context, String selectedType) {
        this.context = context;
        this.selectedType = selectedType;
        sortTypes = new ArrayList<>();
        // The labels read, in order: sort by distance, sort by visit time and sort by submission
        // time. Their codes are "0", "1" and "2".
        sortTypes.add(new OrderType("0", "按距离排序"));
        sortTypes.add(new OrderType("1", "按上门时间排序"));
        sortTypes.add(new OrderType("2", "按提交时间排序"));
    }

    public void setSelectListener(OrderTypeSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    public interface OrderTypeSelectListener{
        void onClick(OrderType type);
    }

    @Override
    public int getItemCount() {
        return sortTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The anonymous holder caches no views, so both views are looked up again on every bind.
        TextView nameView = (TextView) holder.itemView.findViewById(R.id.dis_name);
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.dis_image);
        final OrderType sortType = sortTypes.get(position);
        // Both branches set visibility and color, because a recycled row may still carry the mark
        // of another option.
        if (selectedType.equals(sortType.getType())) {
            imageView.setVisibility(View.VISIBLE);
            nameView.setTextColor(ContextCompat.getColor(context,R.color.header_color));
        } else {
            imageView.setVisibility(View.GONE);
            nameView.setTextColor(ContextCompat.getColor(context,R.color.black));
        }
        nameView.setText(sortType.getDesc());
        // Selecting does not change the highlight here. The listener has to call setSelectedType
        // for that.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onClick(sortType);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dis_item3, parent, false);
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(v) {
        };
    }

}
