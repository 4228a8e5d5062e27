/*
 * Shows a fixed HTML page listing the certification submission rules in a WebView, under a toolbar
 * titled 提交说明, with no network request.
 */
package com.beltetec.zhangxunbao.master;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;

/**
 * 提交说明: what the engineer certification needs, as AuditingActivity checks it.
 */
public class SubmitExplainActivity extends BaseActivity2 {

    /**
     * The text is a constant built at class load, so changing the rules means editing this string.
     */
    private static final String EXPLAIN = "<html><body>"
            + "<p>1. 提交认证前请先完善师傅信息：个人简介、性别、所在地区、详细地址和头像。</p>"
            + "<p>2. 请填写姓名，并至少选择一项服务项目。</p>"
            + "<p>3. 证书图片和营业图片可拍照添加，或从相册选择（每次最多9张）。</p>"
            + "<p>4. 审核中不能再次提交；审核未通过时会显示原因，修改后可重新提交。</p>"
            + "</body></html>";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanbao_web);
        initToolbar("提交说明");
        WebView webView = (WebView) findViewById(R.id.submit_explain_web);
        // A null base URL and explicit UTF-8 encoding let the Chinese text render correctly from
        // the in-memory string.
        webView.loadDataWithBaseURL(null, EXPLAIN, "text/html", "utf-8", null);
    }
}
