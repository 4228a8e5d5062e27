/*
 * Pages through a list of prebuilt views. Each page's view is added to the container when needed
 * and returned as its own key.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{

    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {

        // A null list yields no pages instead of failing.
        return views != null?views.size():0;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Matching by identity works because instantiateItem returns the very view it added.
        return view == object;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's View is detached from the container.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

}
