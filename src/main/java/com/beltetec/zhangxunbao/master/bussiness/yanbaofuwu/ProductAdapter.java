/*
 * Lays out product categories as cells that each show an image loaded by Picasso above a title.
 * Image, title and id come from three parallel lists held by reference. The item count comes from
 * images, so titles and ids need at least as many entries. Tapping a cell's image starts
 * YanBaoXiaDanMain2Activity and passes that cell's id as the "cat_id" extra.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.beltetec.zhangxunbao.R;

import java.util.List;

/**
 * 默认分类适配器
 */
public class ProductAdapter extends RecyclerView.Adapter {
    public List<String> images;
    public List<String> titles;
    public List<String> ids;
    public Context context;

    public ProductAdapter(List<String> images, List<String> titles, List<String> ids, Context context) {
        this.images = images;
        this.titles = titles;
        this.ids = ids;
        this.context = context;
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int i) {
        // Inflating with a null root means layout_ attributes on the item's root view are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goumaiyanbao, null, false);
        return new ProductViewHolder(view);
    }

    public void bindProduct(ProductViewHolder holder, final int position) {
        Picasso.with(context).load(images.get(position)).into(holder.image);
        holder.typeLabel.setText(titles.get(position));
        // The listener captures the position given at bind time and reads ids at that index when
        // tapped.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, YanBaoXiaDanMain2Activity.class);
                intent.putExtra("cat_id", ids.get(position).toString());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count depends only on images; a shorter titles or ids list throws when binding
        // reaches past its end.
        return images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindProduct((ProductViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView typeLabel;

        public ProductViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.yanbao_img);
            typeLabel = (TextView) itemView.findViewById(R.id.yanbao_type);
        }
    }
}
