/*
 * Shows a grid of picked image paths followed by one "add" tile. The tile always sits at the last
 * position, and view type 0 marks it. Every other position is a picture row of type 1, and its
 * position indexes pictures directly. Taps go to one of two optional listeners. A tap on a picture
 * reports its position to the click listener. The add tile and each picture's delete control
 * report to the action listener.
 */
package com.beltetec.zhangxunbao.master.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.ui.DetelePictureView;

import java.util.List;

public class PickImageAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case only the add tile is shown.
     */
    private List<String> pictures;
    private Context context;
    private PickImageClickListener clickListener;
    private PickImageActionListener actionListener;

    public PickImageAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    public void setClickListener(PickImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setActionListener(PickImageActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    public interface PickImageClickListener {
        void onClick(int positon);
    }

    public interface PickImageActionListener {
        void onAddClick();

        void onDeleteClick(int position);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile. For example, 3 pictures give 4 items, and position 3 is
        // the add tile. A null list gives 1 item.
        return pictures == null ? 1 : pictures.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is type 0, the add tile, and all earlier positions are type 1,
        // pictures. This is the same split that onCreateViewHolder uses to pick a layout.
        return getItemCount() - 1 == position ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onAddClick();
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The position as bound when this row was last drawn is what the listener
                        // receives.
                        clickListener.onClick(position);
                    }
                }
            });

            DetelePictureView detelePictureView = (DetelePictureView) holder.itemView.findViewById(R.id.pick_iamge_1);
            // Glide loads the path or URL string into the picture view's inner ImageView and shows
            // the placeholder until the image arrives.
            Glide.with(context).load(pictures.get(position)).placeholder(R.mipmap.placeholder_avatar_big_2x).into(detelePictureView.getImage());

            detelePictureView.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        // Only reports the position. Removing the picture and calling setPictures
                        // is up to the listener.
                        actionListener.onDeleteClick(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is chosen per view type, so only add-tile holders are recycled into the add
        // position.
        View v = viewType == 0 ?
                inflater.inflate(R.layout.pick_image_item0, parent, false) :
                inflater.inflate(R.layout.pick_image_item12, parent, false);
        return new RecyclerView.ViewHolder(v) {
        };
    }

}
