package com.beltetec.zhangxunbao.master;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu.YanbaoWebActivity;

/**
 * 网页页面: a system message link (extra "MESSAGE_LINK") or a reference price page (extra "url"),
 * shown by the web page of the warranty screens, which loads "url".
 */
public class WebActivity extends YanbaoWebActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        String link = getIntent().getStringExtra("MESSAGE_LINK");
        if (link != null) {
            getIntent().putExtra("url", link);
        }
        super.onCreate(savedInstanceState);
    }
}
