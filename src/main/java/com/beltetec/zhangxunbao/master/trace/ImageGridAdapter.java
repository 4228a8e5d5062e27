/*
 * RecyclerView adapter for a grid of picked images that ends with an "add" tile while fewer than
 * maxCount images are shown. setItems copies the list and appends an empty ImageItem to stand for
 * the tile. ImageViewHolder.bind draws either the image through ImagePicker's loader or the add
 * drawable. Clicks report the image position, or -1 for the tile, and getItems returns the images
 * without the tile.
 */
package com.beltetec.zhangxunbao.master.trace;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.beltetec.zhangxunbao.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {

    private int maxCount;
    private List<ImageItem> items;
    private boolean hasAddButton;
    /**
     * Cast to Activity when images are loaded in bind, so it must be an Activity.
     */
    private Context context;
    private OnItemClickListener2 itemClickListener;
    private LayoutInflater inflater;

    public ImageGridAdapter(Context context, List<ImageItem> items, int maxCount) {
        this.context = context;
        // Set before setItems runs, because setItems compares the item count against it.
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setItems(items);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private int position;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem item = items.get(position);
            // Only the last slot is the tile, and only when hasAddButton is set.
            if (!hasAddButton || position != getItemCount() - 1) {
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, imageView, 0, 0);
                this.position = position;
            } else {
                imageView.setImageResource(R.drawable.selector_image_add);
                // -1 tells the click listener the add tile was tapped rather than an image.
                this.position = -1;
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.list_item_image, parent, false);
        return new ImageViewHolder(itemView);
    }

    public List<ImageItem> getItems() {
        // With the tile, a new list of the real images is returned. Without it, the adapter's own
        // list is returned, so changes to it affect the adapter.
        return hasAddButton ? new ArrayList<>(items.subList(0, items.size() - 1)) : items;
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    public void bindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setItems(List<ImageItem> newItems) {
        items = new ArrayList<>(newItems);
        // With maxCount 9 and 3 images, the list grows to 4 with the tile last. With 9 images no
        // tile is added and all 9 remain.
        if (getItemCount() < maxCount) {
            items.add(new ImageItem());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        // Redraws every cell, since the tile may have appeared or gone.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }
}
