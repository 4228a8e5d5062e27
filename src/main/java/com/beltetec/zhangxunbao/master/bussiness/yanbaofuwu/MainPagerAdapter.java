/*
 * Pages a ViewPager over a fragment list, with a parallel array of titles; both are held by
 * reference. The page count comes from the list, so titles needs at least as many entries, or
 * getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {

    String[] titles;
    ArrayList<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
