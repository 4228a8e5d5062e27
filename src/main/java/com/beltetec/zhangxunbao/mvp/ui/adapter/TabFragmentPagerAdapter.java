/*
 * Serves a fixed list of fragments as pager pages, with tab titles read from a parallel array at
 * the same position. Page count comes from the fragments alone, so the array needs at least as
 * many entries.
 */
package com.beltetec.zhangxunbao.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    String[] titles;
    ArrayList<Fragment> fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, String[] stringList) {
        super(fm);
        this.fragments = fragmentList;
        this.titles = stringList;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
