package com.beltetec.zhangxunbao.company.bussiness;

/** 参考价格: the reference price page of a service category (extra "url"). */
public class WebActivity extends com.beltetec.zhangxunbao.company.WebActivity {

    @Override
    protected String getPageUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected String getPageTitle() {
        return "参考价格";
    }
}
