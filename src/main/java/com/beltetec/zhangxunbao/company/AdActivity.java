package com.beltetec.zhangxunbao.company;

/** The page behind a home-screen ad (extras "AD_URL", titled "AD_NAME"). */
public class AdActivity extends WebActivity {

    @Override
    protected String getPageUrl() {
        return getIntent().getStringExtra("AD_URL");
    }

    @Override
    protected String getPageTitle() {
        return getIntent().getStringExtra("AD_NAME");
    }
}
