/*
 * Shows picture tiles and add tiles using two item types. Their layouts depend on the type string:
 * "service" selects the service layouts, and any other value selects the evaluation ones. Type 1
 * rows load their URL into an image view, while type 2 rows only carry the add button.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.MyViewHolder;

import java.util.List;

public class PictureAdapter extends BaseMultiItemQuickAdapter<PictureAdapter.PictureItem, MyViewHolder> {

    /**
     * type must be non-null, since equals is called on it.
     */
    public PictureAdapter(List<PictureItem> data, String type) {
        super(data);
        if (type.equals("service")) {
            addItemType(1, R.layout.item_picture_deletable_service);
            addItemType(2, R.layout.view_add_picture_service);
        } else {
            addItemType(1, R.layout.item_picture_deletable_evaluation);
            addItemType(2, R.layout.view_add_picture_evaluation);
        }
    }

    protected void bindPicture(MyViewHolder myViewHolder, PictureItem pictureItem) {

        // Both ids are registered whatever the item type, so the screen's child-click listener
        // handles delete and add by view id.
        myViewHolder.addOnClickListener(R.id.ibtn_delete_picture);

        myViewHolder.addOnClickListener(R.id.ibtn_add_picture);

        // item type 1 shows a picture, type 2 is the "add" button
        if (myViewHolder.getItemViewType() == 1) {

            // Type 2 rows skip this load, so a type 2 item may carry a null url.
            myViewHolder.getImageLoader().loadImage(myViewHolder.getContext(), GlideImageConfig
                    .builder()
                    .cacheStrategy(0)
                    .url(pictureItem.getUrl())
                    .imageView((ImageView) myViewHolder.getView(R.id.iv_picture))
                    .build());
        }
    }

    @Override
    protected void convert(MyViewHolder helper, PictureItem item) {
        bindPicture(helper, item);
    }

    /**
     * Pairs an item type with an image URL; getItemType tells the base adapter which registered
     * layout to inflate for the item.
     */
    public static class PictureItem implements MultiItemEntity {

        private int type;
        private String url;

        public PictureItem(int type, String url) {
            this.type = type;
            this.url = url;
        }

        /**
         * Although private, this getter is reachable from bindPicture, because members of a nested
         * class are visible throughout the enclosing class.
         */
        private String getUrl() {
            return url;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

}
