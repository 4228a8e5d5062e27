/*
 * Shows picked image paths as thumbnails followed by one add tile that is always last. View type 1
 * is a picture, loaded by Glide into a PictureView that has its own delete control, and view type
 * 0 is the add tile. A tap on a picture goes to OnItemClickListener2 with its index, while the add
 * tile and the delete control both report through OnImageActionListener.
 */
package com.beltetec.zhangxunbao.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.ui.PictureView;

import java.util.List;

public class PickImageAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<String> images;
    private OnItemClickListener2 itemClickListener;
    private OnImageActionListener deleteListener;

    public PickImageAdapter(Context context, List<String> images){
        this.context = context;
        this.images = images;
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteListener(OnImageActionListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setImages(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One more than the number of images, for the add tile; null images give a single add
        // tile, and 3 images give 4 rows at positions 0 to 3.
        return null == images ? 1 : (images.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the add tile, so with 3 images position 3 is type 0 and positions 0
        // to 2 are pictures that index images directly.
        return position == getItemCount()-1 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(getItemViewType(position) == 0){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteListener != null) {
                        deleteListener.onAddClick();
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // position is fixed when the row is bound; after images are added or
                        // removed the caller must call setImages or another notify so rows rebind
                        // with current indexes.
                        itemClickListener.onClick(position);
                    }
                }
            });
            PictureView pictureView = (PictureView) holder.itemView.findViewById(R.id.pick_iamge_1);
            Glide.with(context).load(images.get(position)).placeholder(R.mipmap.placeholder_avatar_big_2x).into(pictureView.getImage());
            pictureView.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteListener != null) {
                        deleteListener.onDeleteClick(position);
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(viewType == 0){
            view = LayoutInflater.from(context).inflate(R.layout.pick_image_item0,parent,false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.pick_image_item1,parent,false);
        }
        return new RecyclerView.ViewHolder(view) {};
    }

    public interface OnImageActionListener {
        void onAddClick();
        void onDeleteClick(int position);
    }

    public static interface OnItemClickListener2 {
        void onClick(int index);
    }
}
