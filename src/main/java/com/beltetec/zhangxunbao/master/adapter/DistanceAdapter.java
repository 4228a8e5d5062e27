/*
 * Presents a fixed picker of seven distance choices: 5 to 30 km in steps of 5, plus one entry with
 * value 0. The selected value is kept in distance, and the row whose dis equals it shows a check
 * image and header-coloured text. A tap only reports the DisBean to the listener. The check moves
 * only when the caller passes the new value to setDistance, which redraws every row.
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
import com.beltetec.zhangxunbao.master.bean.DisBean;

import java.util.ArrayList;
import java.util.List;

public class DistanceAdapter extends RecyclerView.Adapter {
    private List<DisBean> distances;
    private Context context;
    private int distance;
    private OnDistanceSelectListener listener;

    /**
     * If the given distance matches none of 0, 5, 10, 15, 20, 25 or 30, no row is checked; for
     * example, 12 leaves all rows unchecked.
     */
    public DistanceAdapter(Context context, int distance) {
        this.distance = distance;
        this.context = context;
        distances = new ArrayList<>();
        distances.add(new DisBean(5, "5km"));
        distances.add(new DisBean(10, "10km"));
        distances.add(new DisBean(15, "15km"));
        distances.add(new DisBean(20, "20km"));
        distances.add(new DisBean(25, "25km"));
        distances.add(new DisBean(30, "30km"));
        // The entry labelled 全城 uses distance value 0, so passing 0 checks it.
        distances.add(new DisBean(0, "全城"));
    }

    public void setDistance(int distance) {
        this.distance = distance;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dis_item3, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. Child views
        // are then looked up on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView name = (TextView) holder.itemView.findViewById(R.id.dis_name);
        final ImageView checkedImageView = (ImageView) holder.itemView.findViewById(R.id.dis_image);
        final DisBean item = distances.get(position);
        name.setText(item.getDesc());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDistanceSelected(item);
                }
            }
        });
        // With distance 10, only the second row (10km) is checked; every other row is reset to
        // black so recycled rows lose any old highlight.
        if (distance == item.getDis()) {
            checkedImageView.setVisibility(View.VISIBLE);
            name.setTextColor(ContextCompat.getColor(context, R.color.header_color));
        } else {
            checkedImageView.setVisibility(View.GONE);
            name.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return distances == null ? 0 : distances.size();
    }

    public void setListener(OnDistanceSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDistanceSelectListener {
        void onDistanceSelected(DisBean disBean);
    }
}
