/*
 * Lists service categories with a check mark and header color on each item whose isSelect flag is
 * true. Selection lives on the ServerType beans themselves, so any number of rows can show as
 * selected. A tap only reports the tapped bean and its index to the listener. The marks change on
 * screen only after the beans are updated and the list is redrawn, for example through
 * setServerTypes.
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
import com.beltetec.zhangxunbao.master.bean.ServerType;

import java.util.List;

public class ServerTypeSelectAdapter extends RecyclerView.Adapter {

    private List<ServerType> serverTypes;
    private Context context;
    private ServerTypeSelectListener listener;

    public ServerTypeSelectAdapter(List<ServerType> serverTypes, Context context) {
        this.serverTypes = serverTypes;
        this.context = context;
    }

    public interface ServerTypeSelectListener {
        void onSelect(ServerType serverType, int index);
    }

    public void setListener(ServerTypeSelectListener listener) {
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView nameView = (TextView) holder.itemView.findViewById(R.id.dis_name);
        final ServerType serverType = serverTypes.get(position);
        nameView.setText(serverType.getCat_name());
        // The listener receives the index as bound when this row was last drawn.
        final int i = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSelect(serverType, i);
                }
            }
        });

        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.dis_image);
        // Both branches set the image and color, because a recycled row may still show the mark of
        // another item.
        if(serverType.isSelect()){
            imageView.setVisibility(View.VISIBLE);
            nameView.setTextColor(ContextCompat.getColor(context,R.color.header_color));
        }else {
            imageView.setVisibility(View.GONE);
            nameView.setTextColor(ContextCompat.getColor(context,R.color.black));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dis_item3, parent, false);
        return new RecyclerView.ViewHolder(v) {
        };
    }

}
