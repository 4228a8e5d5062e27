/*
 * Shows a list of event images, each with a details button, using parallel lists that share one
 * index. Tapping the details text opens WebViewActivity with that entry's url and title. Tapping
 * the image writes the entry's title and id into the host activity's own intent, sets result code
 * 2 and finishes that activity. This hands the pick back to whoever started it.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.ui.activity.HuoDongActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.WebViewActivity;

import java.util.List;

public class HuoDongAdapter extends BaseAdapter{
    private Context context;
    private HuoDongActivity activity;
    /**
     * Row count and the Glide image source come from this list. urls, titles and huodongIds are
     * read at the same index, so each must hold at least as many entries.
     */
    private List<String> imageUrls;
    private List<String> huodongIds;
    private List<String> titles;
    private List<String> urls;

    public HuoDongAdapter(Context context,List<String> imageUrls,List<String> urls,List<String> titles,List<String> huodongIds,HuoDongActivity activity) {
        this.context = context;
        this.huodongIds = huodongIds;
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.titles = titles;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int i) {
        return imageUrls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        if (view == null) {
            view = inflater.inflate(R.layout.item_huodong, null, false);
        }
        // The holder is read from the view's tag. When none is there, a new one is built by
        // looking up both child views in the row.
        HuoDongViewHolder huoDongViewHolder = (HuoDongViewHolder) view.getTag();
        if (huoDongViewHolder == null) {
            huoDongViewHolder = new HuoDongViewHolder();
            huoDongViewHolder.huodongImage = (ImageView) view.findViewById(R.id.huodongimg);
            huoDongViewHolder.detailsButton = (TextView) view.findViewById(R.id.gotohuodongdetails);
        }

        // The listener is set again on every bind, so a row's button always opens the entry at the
        // index currently shown.
        huoDongViewHolder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", urls.get(i));
                intent.putExtra("title",titles.get(i));
                // The context is only typed as Context, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        huoDongViewHolder.huodongImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host activity's launching intent becomes the result data, so any extras
                // already on it are returned too, along with the two added here.
                Intent intent = activity.getIntent();
                intent.putExtra("huodongname",titles.get(i));
                intent.putExtra("huodongid",huodongIds.get(i));
                activity.setResult(2,intent);
                activity.finish();
            }
        });

        Glide.with(context).load(imageUrls.get(i)).into(huoDongViewHolder.huodongImage);

        return view;
    }

    static class HuoDongViewHolder {
        ImageView huodongImage;
        TextView detailsButton;
    }

}
