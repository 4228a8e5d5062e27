package com.beltetec.zhangxunbao.master;

import com.beltetec.zhangxunbao.mvp.ui.activity.AboutAppActivity;

/**
 * 关于: the app's about screen, opened from the engineer's personal centre.
 */
public class AboutActivity extends AboutAppActivity {
}
