/*
 * Shows the about screen: getLayoutId supplies its layout resource, and onCreate sets the screen
 * title once the superclass onCreate has run.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.common.SignUtils;

/**
 * 关于App
 */
public class AboutAppActivity extends SignUtils {
    @Override
    public int getLayoutId() {
        return R.layout.activity_about_app;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于示例应用");
    }
}
