/*
 * Lists ServerType names and highlights the row at selectedPosition with its own background and
 * text colour. The selection is held here as an index rather than on the beans. Tapping a row only
 * reports the bean and position to OnServerTypeSelectListener; the caller moves the highlight by
 * calling setSelectedPosition, which redraws all rows.
 */
package com.beltetec.zhangxunbao.company.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.ServerType;

import java.util.List;

public class ServerTypeAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<ServerType> serverTypes;
    private OnServerTypeSelectListener selectListener;
    /**
     * Index of the highlighted row; a value outside 0 to size - 1, such as -1, highlights nothing.
     */
    private int selectedPosition;

    public ServerTypeAdapter(Context context, List<ServerType> serverTypes, int selectedPosition) {
        this.context = context;
        this.serverTypes = serverTypes;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Redraws every row, since both the old and the new highlighted row must be rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setSelectListener(OnServerTypeSelectListener selectListener) {

        this.selectListener = selectListener;
    }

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
        TextView textView = (TextView) holder.itemView.findViewById(R.id.server_type_name);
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
        // Both branches set background and text colour because rows are recycled; e.g. after
        // setSelectedPosition(2) the old row 0 is rebound with a white background and black text.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context,R.color.window_bg));
            textView.setTextColor(ContextCompat.getColor(context,R.color.header_color));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            textView.setTextColor(ContextCompat.getColor(context,R.color.black));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.server_type, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    public interface OnServerTypeSelectListener {
        void onSelect(ServerType serverType, int position);
    }
}
