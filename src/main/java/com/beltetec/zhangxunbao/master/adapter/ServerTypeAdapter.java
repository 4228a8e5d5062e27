/*
 * Lists service categories by name and highlights the one at selectedPosition with a background
 * and text color. It is a single selection tracked by index, not by item. A tap passes the tapped
 * ServerType and its index to the listener. The highlight moves only when the caller calls
 * setSelectedPosition, which redraws every row.
 */
package com.beltetec.zhangxunbao.master.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.ServerType;

import java.util.List;

public class ServerTypeAdapter extends RecyclerView.Adapter {

    private List<ServerType> serverTypes;
    private Context context;
    private ServerTypeItemListener listener;
    /**
     * An index, so after setServerTypes the highlight lands on whatever item now sits at that
     * index. A value outside the list highlights nothing.
     */
    private int selectedPosition;

    public ServerTypeAdapter(Context context, List<ServerType> serverTypes, int position) {
        this.context = context;
        this.serverTypes = serverTypes;
        selectedPosition = position;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public interface ServerTypeItemListener {
        void onSelect(ServerType type, int index);
    }

    public void setListener(ServerTypeItemListener listener) {
        this.listener = listener;
    }

    public void setServerTypes(List<ServerType> serverTypes) {
        this.serverTypes = serverTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return serverTypes == null ? 0 : serverTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView nameView = (TextView) holder.itemView.findViewById(R.id.server_type_name);
        final ServerType serverType = this.serverTypes.get(position);
        nameView.setText(serverType.getCat_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The index passed is the position as bound when this row was last drawn.
                    listener.onSelect(serverType, position);
                }
            }
        });

        // Both branches set background and text color, because a recycled row may carry the
        // highlight of another position.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.window_bg));
            nameView.setTextColor(ContextCompat.getColor(context, R.color.header_color));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            nameView.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.server_type, parent, false);
        return new RecyclerView.ViewHolder(v) {
        };
    }

}
