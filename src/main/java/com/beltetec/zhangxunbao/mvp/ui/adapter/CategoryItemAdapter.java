/*
 * Fills an inner grid with second-level category entries, one titled image per entry, loading each
 * image with Glide. Tapping an image opens a confirmation dialog. Only the dialog's positive
 * button starts SupportBrandActivity; the negative button just lets the dialog close. Views are
 * recycled through a holder stored in the view's tag.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.model.entity.CategoryBean;
import com.beltetec.zhangxunbao.mvp.ui.activity.SupportBrandActivity;

import java.util.List;

public class CategoryItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, in which case getCount returns zero.
     */
    private List<CategoryBean.DataBean.DataListBean> items;

    public CategoryItemAdapter(Context context, List<CategoryBean.DataBean.DataListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CategoryBean.DataBean.DataListBean item = items.get(position);

        CategoryItemHolder holder;

        // Only a freshly inflated view looks up its child views; a reused view gets them from its
        // tag, which avoids repeated findViewById calls.
        if(convertView == null){
            convertView = View.inflate(context,R.layout.item_gridview,null);
            holder = new CategoryItemHolder();
            holder.title = convertView.findViewById(R.id.item_home_name);
            holder.image = convertView.findViewById(R.id.item_album);
            convertView.setTag(holder);
        }else{
            holder = (CategoryItemHolder)convertView.getTag();
        }

        holder.title.setText(item.getTitle());
        // skipMemoryCache(true) makes each bind load the image again instead of reusing a decoded
        // bitmap held in Glide's memory cache.
        Glide.with(context).load(item.getImgURL()).skipMemoryCache(true).into(holder.image);
        // The listener is replaced on every bind, so a recycled view never keeps the click handler
        // it was given for an earlier position.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("确认保修事宜");
                builder.setMessage("是否在保修期内");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(context, SupportBrandActivity.class);
                        // The context passed in need not be an Activity, and starting an activity
                        // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.create().show();
            }
        });

        return convertView;
    }

    private static class CategoryItemHolder{
        private TextView title;
        private ImageView image;
    }
}
