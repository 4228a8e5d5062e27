package com.beltetec.zhangxunbao.company;

import com.beltetec.zhangxunbao.mvp.ui.activity.AboutAppActivity;

/** 关于: the app's about screen, opened from the company centre. */
public class AboutActivity extends AboutAppActivity {
}
