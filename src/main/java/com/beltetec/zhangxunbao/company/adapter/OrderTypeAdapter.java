/*
 * Offers three fixed sort modes for orders, keyed "0" to "2", as rows in the distance item layout,
 * and highlights the one whose key equals selectedType. A tap only reports the OrderType to the
 * OrderTypeSelectListener. The caller moves the highlight by calling setSelectedType, which
 * redraws every row.
 */
package com.beltetec.zhangxunbao.company.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.OrderType;

import java.util.ArrayList;
import java.util.List;

public class OrderTypeAdapter extends RecyclerView.Adapter {

    //订单筛选的类型比较简单，我们就直接用一个list，然后复用相应的disadapter中的ui

    private List<OrderType> types;
    /**
     * Compared with equals in onBindViewHolder, so it must not be null; a key outside "0" to "2"
     * highlights nothing.
     */
    private String selectedType;
    private Context context;

    private OrderTypeSelectListener listener;

    public OrderTypeAdapter(Context context, String type) {
        this.context = context;
        selectedType = type;
        types = new ArrayList<>();
        // Keys "0", "1" and "2" in display order; selection depends on the key, not the position.
        types.add(new OrderType("0", "按距离排序"));
        types.add(new OrderType("1", "按上门时间排序"));
        types.add(new OrderType("2", "按提交时间排序"));
    }

    public void setListener(OrderTypeSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always 3, since the list is filled only in the constructor.
        return types.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView name = (TextView) holder.itemView.findViewById(R.id.dis_name);
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.dis_image);

        final OrderType t = types.get(position);

        // Both branches run so that recycled rows drop an old highlight; for example, selectedType
        // "1" marks only the second row.
        if (selectedType.equals(t.getType())){
            image.setVisibility(View.VISIBLE);
            name.setTextColor(ContextCompat.getColor(context, R.color.header_color));
        }else {
            image.setVisibility(View.GONE);
            name.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        name.setText(t.getDesc());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before setListener are ignored.
                if (listener != null){
                    listener.onClick(t);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dis_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough; views are
        // looked up on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public interface OrderTypeSelectListener{
        void onClick(OrderType type);
    }
}
