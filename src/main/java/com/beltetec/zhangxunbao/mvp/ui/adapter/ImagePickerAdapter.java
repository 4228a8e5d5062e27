/*
 * Backs a grid of picked images that can end with an "add" tile. setItems copies the given list
 * and appends a blank ImageItem as the add tile whenever fewer than maxCount images exist.
 * hasAddButton records this, so bind and getSelectedImages can tell the tile from real images.
 * Clicks go to the registered listener with the row's position, or -1 for the add tile.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.beltetec.zhangxunbao.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;

    private List<ImageItem> items;
    private int maxCount;
    private boolean hasAddButton = false;
    private OnItemClickListener2 listener;

    public ImagePickerAdapter(Context context,List<ImageItem> items, int maxImages){
        this.context = context;
        this.maxCount = maxImages;
        this.inflater = LayoutInflater.from(context);

        setItems(items);
    }

    public List<ImageItem> getSelectedImages(){
        List<ImageItem> selectedImages = new ArrayList<>();
        // This drops the trailing placeholder. For example, 3 images with maxCount 9 give 4 rows,
        // and subList(0, 3) returns just the 3 images.
        if (hasAddButton){
            List<ImageItem> imageItems = items.subList(0,items.size()-1);
            selectedImages.addAll(imageItems);
        } else{
            // Without the tile, the internal list itself is returned rather than a copy.
            selectedImages = items;
        }
        return selectedImages;
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener){
        this.listener = onItemClickListener;
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent,int viewType){
        return new ImageViewHolder(inflater.inflate(R.layout.list_item_image, parent, false));
    }

    public void bindImageViewHolder(ImageViewHolder holder,int position){
        holder.bind(position);
    }

    public void setItems(List<ImageItem> items){
        this.items = new ArrayList<>(items);
        // The copied list is counted before the tile is added. With maxCount 9, 8 images get a
        // tile (9 rows), while 9 images do not.
        if (getItemCount() < maxCount){
            this.items.add(new ImageItem());
            hasAddButton = true;
        } else{
            hasAddButton = false;
        }
        // A full refresh is needed because the tile may have appeared, moved or vanished.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindImageViewHolder((ImageViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createImageViewHolder(parent, viewType);
    }

    public interface OnItemClickListener2{
        void onItemClick2(View view,int position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private int position;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_img);
        }

        public void bind(int position){
            itemView.setOnClickListener(this);
            ImageItem item = items.get(position);
            // Every row except a trailing add tile is treated as an image.
            if (!hasAddButton || position != getItemCount()-1) {
                // context must be an Activity here because it is cast. Image rows keep their
                // adapter position for the click callback.
                com.lzy.imagepicker.c.a().l().displayImage((Activity)context,item.b, imageView,0,0);
                this.position = position;
            } else {
                imageView.setImageResource(R.drawable.selector_image_add);
                // -1 marks the add tile, so the listener can tell it apart from any image
                // position.
                this.position = -1;
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null){
                // Clicks are ignored until setOnItemClickListener has supplied a listener.
                listener.onItemClick2(view, this.position);
            }
        }
    }
}
