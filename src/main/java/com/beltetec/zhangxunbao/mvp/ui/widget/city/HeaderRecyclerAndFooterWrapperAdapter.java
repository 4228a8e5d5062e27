/*
 * Puts header rows ahead of an inner adapter's rows. Positions below the header count are headers;
 * later positions are shifted down by that count and delegated. Header view types start at
 * HEADER_TYPE_BASE so onCreateViewHolder can tell them apart.
 */
package com.beltetec.zhangxunbao.mvp.ui.widget.city;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Wraps an adapter and puts header rows above its rows; each header is a layout with its data,
 * filled by onBindHeaderHolder.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Inner view types must stay below this value, or they would be taken for headers.
     */
    private static final int HEADER_TYPE_BASE = 1000000;

    private final RecyclerView.Adapter inner;
    /**
     * SparseArray keeps its keys sorted, so headers show in ascending headerPos order, and index i
     * of both arrays is the header at adapter position i.
     */
    private final SparseArray<Integer> headerLayouts = new SparseArray<>();
    private final SparseArray<Object> headerDatas = new SparseArray<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // Only onChanged is passed on, as a full refresh of the wrapper.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    /**
     * Puts (or replaces) the header at headerPos, counted from 1 for the first row.
     */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        headerLayouts.put(headerPos, layoutId);
        // Does not notify the adapter; a repeated headerPos replaces its entry and keeps the
        // count.
        headerDatas.put(headerPos, data);
    }

    public int getHeaderViewCount() {
        return headerLayouts.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderViewCount()) {
            // The header at position 2 gets type 1000002, and onCreateViewHolder reads its layout
            // at index 2.
            return HEADER_TYPE_BASE + position;
        }
        return inner.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE_BASE) {
            int layoutId = headerLayouts.valueAt(viewType - HEADER_TYPE_BASE);
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderViewCount()) {
            onBindHeaderHolder((ViewHolder) holder, headerLayouts.keyAt(position),
                    headerLayouts.valueAt(position), headerDatas.valueAt(position));
        } else {
            // Inner rows start after the headers: with 2 headers, adapter position 5 is inner
            // position 3.
            inner.onBindViewHolder(holder, position - getHeaderViewCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + inner.getItemCount();
    }
}
