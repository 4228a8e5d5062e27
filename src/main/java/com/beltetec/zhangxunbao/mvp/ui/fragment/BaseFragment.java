/*
 * Base class for the app's fragments: onCreateView inflates the layout named by getLayoutId and
 * then calls four hooks in a fixed order. Subclasses depend on that order, for example building
 * their adapter in initView before loadData fills it. Because the hooks run on every onCreateView,
 * recreating the view reloads the data.
 */
package com.beltetec.zhangxunbao.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 功能： Fragment基类
 */

public abstract class BaseFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        initListeners();
        initData();
        loadData();
        return view;
    }

    /**
     * 得到布局id
     *
     * @return id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view
     *
     * @param view view对象
     */
    protected abstract void initView(View view);

    /**
     * 绑定监听器
     */
    protected abstract void initListeners();

    /**
     * 初始化数据，
     */
    protected abstract void initData();

    /**
     * 数据加载
     */
    protected abstract void loadData();

}
