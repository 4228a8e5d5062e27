/*
 * Base RecyclerView adapter that inflates one layout for every row and hands each row's item to
 * the subclass's convert. When a listener is set, it forwards taps and long presses with the item
 * and its position.
 */
package com.beltetec.zhangxunbao.mvp.ui.widget.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter of one row layout over a list; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context context;
    private final int layoutId;
    /**
     * May be null, in which case the adapter reports zero rows.
     */
    private List<T> datas;
    private OnItemClickListener onItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public abstract void convert(ViewHolder holder, T t);

    public void setDatas(List<T> datas) {
        // Only swaps the list; the RecyclerView redraws once the caller notifies the adapter.
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        convert(holder, datas.get(position));
        // Listeners are attached at bind time, so rows bound before setOnItemClickListener get
        // them only when rebound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time; the item is read from the
                    // current list when the row is tapped.
                    onItemClickListener.onItemClick((ViewGroup) v.getParent(), v, datas.get(position), position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The listener's return value decides whether the long press is consumed.
                    return onItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, datas.get(position), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
