/*
 * Shows the selected images in a RecyclerView, followed by an add tile while fewer than maxCount
 * images are present. setImages copies the incoming list, appends a blank ImageItem to act as the
 * tile, and records this in hasAddButton. getImages, the view holder and the click path all read
 * hasAddButton. Each holder stores its position and reports clicks to the registered listener,
 * passing -1 for the add tile.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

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
    private int maxCount; //最大图片数目
    private List<ImageItem> images; //存放已选中的ImageItem
    private LayoutInflater inflater;
    private Context context;
    private OnImageClickListener listener; //图片点击事件监听器
    private boolean hasAddButton;

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        // maxCount has to be set before setImages runs, because setImages compares the list size
        // against it.
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setImages(images);
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.list_item_image, parent, false);
        return new ImageViewHolder(view);
    }

    public List<ImageItem> getImages() {
        // When the tile is present, the trailing placeholder is cut off into a new list. Otherwise
        // the internal list itself is returned, so changes the caller makes to it reach the
        // adapter.
        return hasAddButton ? new ArrayList<>(images.subList(0, images.size() - 1)) : images;
    }

    //对外暴露的点击事件
    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    //点击事件接口定义
    public interface OnImageClickListener {
        void onItemClick(View view, int position);
    }

    public void bindImage(ImageViewHolder view, final int i) {
        view.bindPosition(i);
    }

    public void setImages(List<ImageItem> images) {
        this.images = new ArrayList<>(images);
        //不满最大数时，手动添加一张最后一张为”+”的Item
        if ( getItemCount() < maxCount) {
            this.images.add(new ImageItem());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindImage((ImageViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;
        private ImageView image;

        public ImageViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_img);
        }

        public void bindPosition(final int position) {
            itemView.setOnClickListener(this);

            ImageItem item = images.get(position);
            // The placeholder is always appended last, so the last position is the tile whenever
            // hasAddButton is set.
            if (hasAddButton && position == getItemCount() - 1) {
                //最后一项为“+”，点击时回传的位置为 -1
                image.setImageResource(R.drawable.selector_image_add);
                this.position = -1;
            } else {
                // The context is cast to Activity, so the adapter must be built with an Activity
                // context.
                com.lzy.imagepicker.c.a().l().displayImage((Activity) context, item.b, image, 0, 0);
                this.position = position;
            }
        }

        @Override
        public void onClick(View view) {
            // Clicks made before a listener is set are ignored.
            if (listener != null) {
                listener.onItemClick(view, this.position);
            }
        }
    }
}
