package com.beltetec.zhangxunbao.master;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu.YanbaoWebActivity;

/**
 * The page behind a main-screen ad (extras "AD_URL" and "AD_TITLE"), shown by the web page of the
 * warranty screens, which reads "url" and "title".
 */
public class AdActivity extends YanbaoWebActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra("url", getIntent().getStringExtra("AD_URL"));
        getIntent().putExtra("title", getIntent().getStringExtra("AD_TITLE"));
        super.onCreate(savedInstanceState);
    }
}
