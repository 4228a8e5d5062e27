/*
 * Base for the order tabs: onCreateView inflates the subclass layout without attaching it to the
 * container, then calls the four hooks in a fixed order and returns the view.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseOrderFragment extends Fragment {
    protected abstract int getLayoutId(); //返回View的布局文件

    protected abstract void initViews(View view);//获取到View后对View的一些初始化操作

    protected abstract void initState();//状态初始化，页面需要初始化一些状态，在这里做了

    protected abstract void loadData();//加载数据，在这里控制流程 例如：getNetData--> convert(转换数据)-->show(展示数据)

    protected abstract void initListeners();//初始化监听事件

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // initViews must run first; loadData in subclasses uses the adapter that initViews
        // creates.
        initViews(view);
        initState();
        initListeners();
        loadData();
        return view;
    }
}
