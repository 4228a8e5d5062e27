/*
 * Offers a fixed list of search radii as selectable rows and marks the one whose distance equals
 * selectedDistance with a visible image and the header color. A click only reports the tapped
 * DisBean to the DistanceSelectListener. The highlight moves only when the caller passes the new
 * value back through setSelectedDistance, which redraws every row.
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
import com.beltetec.zhangxunbao.company.bean.DisBean;

import java.util.ArrayList;
import java.util.List;

public class DistanceAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DisBean> distances;
    /**
     * Compared with DisBean.getDis(); 0 matches the whole-city row, and a value not in the list
     * highlights nothing.
     */
    private int selectedDistance;

    private DistanceSelectListener listener;

    public DistanceAdapter(Context context, int defaultDis){
        this.selectedDistance = defaultDis;
        this.context = context;
        distances = new ArrayList<>();
        // Radii run from 5 to 30 km in steps of 5, followed by 0 for the whole-city option, in
        // display order.
        distances.add(new DisBean(5, "5km"));
        distances.add(new DisBean(10, "10km"));
        distances.add(new DisBean(15, "15km"));
        distances.add(new DisBean(20, "20km"));
        distances.add(new DisBean(25, "25km"));
        distances.add(new DisBean(30, "30km"));
        distances.add(new DisBean(0, "全城"));
    }

    public void setSelectedDistance(int selectedDistance){
        this.selectedDistance = selectedDistance;
        notifyDataSetChanged();
    }

    public void setListener(DistanceSelectListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return distances == null ? 0 : distances.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView name = (TextView) holder.itemView.findViewById(R.id.dis_name);
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.dis_image);
        final DisBean bean = distances.get(position);
        name.setText(bean.getDesc());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before setListener are ignored.
                if (listener != null){
                    listener.onSelect(bean);
                }
            }
        });

        // Both branches run so that a recycled row loses an old highlight; for example,
        // selectedDistance 15 marks only the third row.
        if (selectedDistance == bean.getDis()){
            image.setVisibility(View.VISIBLE);
            name.setTextColor(ContextCompat.getColor(context, R.color.header_color));
        }else {
            image.setVisibility(View.GONE);
            name.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dis_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough; views are
        // looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {

        };
    }

    public interface DistanceSelectListener{
        void onSelect(DisBean distance);
    }
}
