/*
 * Shows a list of ServerType categories, one row per entry, each with a name and an indicator
 * image. Which row looks selected is read from each bean's isSelect flag at bind time, and the
 * adapter never changes those flags itself. A tap only reports the bean and its position to the
 * registered OnCategorySelectListener. The caller must update the flags and then call
 * setServerTypes, or another notify, for the highlight to move.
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
import com.beltetec.zhangxunbao.company.bean.ServerType;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<ServerType> serverTypes;
    private OnCategorySelectListener selectListener;

    public CategoryAdapter(List<ServerType> serverTypes,Context context) {
        this.serverTypes = serverTypes;
        this.context = context;
    }

    public void setSelectListener(OnCategorySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Replaces the list reference and redraws all rows; passing null leaves the list empty,
     * because getItemCount then returns 0.
     */
    public void setServerTypes(List<ServerType> serverTypes) {
        this.serverTypes = serverTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == serverTypes ? 0 : serverTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView textView = (TextView) holder.itemView.findViewById(R.id.dis_name);
        // position comes straight from RecyclerView and indexes serverTypes directly, since there
        // is no header or footer row to offset.
        final ServerType serverType = serverTypes.get(position);
        textView.setText(serverType.getCat_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectListener != null) {
                    selectListener.onSelect(serverType, position);
                }
            }
        });
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.dis_image);
        // Both branches set visibility and colour because row views are recycled; a row bound as
        // selected would otherwise keep its indicator and header colour when reused for an
        // unselected bean.
        if (serverType.isSelect()) {
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(context,R.color.header_color));
        } else {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(ContextCompat.getColor(context,R.color.black));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dis_item,parent,false);
        return new RecyclerView.ViewHolder(view) {};
    }

    public interface OnCategorySelectListener {
        void onSelect(ServerType serverType, int position);
    }
}
