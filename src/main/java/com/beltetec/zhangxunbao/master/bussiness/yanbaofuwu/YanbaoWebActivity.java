/*
 * Shows a web page whose address and toolbar title come from the intent extras "url" and "title",
 * and keeps link navigation inside the same WebView. onDestroy tears the WebView down before the
 * base class finishes.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;

/**
 * 延保服务网页页面
 */
public class YanbaoWebActivity extends BaseActivity2 {
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanbao_web);
        initToolbar(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.submit_explain_web);
        WebSettings webSettings = webView.getSettings();
        // Uses cached content whenever it exists, even if it is stale, and goes to the network
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view first shows a blank page, then its history is cleared and it is detached
            // from its parent; only after that is it destroyed and the field nulled.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
